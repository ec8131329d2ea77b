/*
 * Subclass that wires the annotated activity: setting the content view binds every @ViewById field
 * and then calls initViews, and downloadCloudSettings is moved onto the AndroidAnnotations
 * background executor. onCreate sets the layout only after the base onCreate returns, so view
 * binding and uiHandler creation follow the choice of settingSource. The base
 * downloadCloudSettings is reached only through runDownloadCloudSettings.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SceneRemoteSettingSyncActivity_
    extends SceneRemoteSettingSyncActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current so the listener registration and anything the
        // base onCreate registers land on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what triggers onViewChanged and therefore initViews.
        setContentView(R.layout.ixtetro_cloud_sync_layout);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not dispatch onBackPressed, so on those versions the
        // first back key press calls it here; the key event still reaches the base handler.
        int sdk = SdkVersionHelper.getSdkInt();
        if (sdk < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant rebinds all views and reruns initViews, which registers the
        // listeners again and creates a new uiHandler.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Fields are filled by id lookup; a view missing from the layout leaves its field null,
        // and initViews then fails when it uses it.
        localLine = ((TextView) hasViews.findViewById(R.id.txt_local_line));
        channelExpandedTag = ((ImageView) hasViews.findViewById(R.id.imgview_settings_channel_setting_expanded_tag));
        backLayout = ((LinearLayout) hasViews.findViewById(R.id.linearlayout_back));
        downloadBuyedRemotesCheckBox = ((CheckBox) hasViews.findViewById(R.id.checkbox_download_buyed_remotes));
        localText = ((TextView) hasViews.findViewById(R.id.txt_local));
        rightImageButton = ((ImageView) hasViews.findViewById(R.id.imgbtn_right));
        sceneRemoteSettingsList = ((ExpandableListView) hasViews.findViewById(R.id.explv_scene_remote_settings));
        backImage = ((ImageView) hasViews.findViewById(R.id.iv_back));
        selectBuyedRemotesLayout = hasViews.findViewById(R.id.rlayout_select_downlaod_buyed_remotes);
        channelSettingLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlayout_settings_sync_channel_setting));
        loadingDataLayout = ((RelativeLayout) hasViews.findViewById(R.id.laytout_loading_data));
        cloudLine = ((TextView) hasViews.findViewById(R.id.txt_cloud_line));
        errorText = ((TextView) hasViews.findViewById(R.id.text_error));
        sceneExpandedTag = ((ImageView) hasViews.findViewById(R.id.imgview_settings_scene_setting_expanded_tag));
        sceneSettingLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlayout_settings_sync_scene_setting));
        loadDataErrorLayout = ((RelativeLayout) hasViews.findViewById(R.id.laytout_load_data_error));
        cloudText = ((TextView) hasViews.findViewById(R.id.txt_cloud));
        channelSettingsList = ((ListView) hasViews.findViewById(R.id.listview_settings_sync_channel_setting));
        initViews();
    }

    @Override
    public final void downloadCloudSettings() {
        // Returns at once on any thread; the work is queued as a SceneSyncTask.
        BackgroundExecutor.execute(new SceneSyncTask(this, "", ""));
    }

    // Entry point for SceneSyncTask to run the actual download on the background thread
    static void runDownloadCloudSettings(SceneRemoteSettingSyncActivity_ activity) {
        activity.superDownloadCloudSettings();
    }

    /**
     * Calls the base implementation directly, since going through the overridden
     * downloadCloudSettings would only queue another task.
     */
    private void superDownloadCloudSettings() {
        super.downloadCloudSettings();
    }

}
