/*
 * Subclass that binds the parent's widget fields and moves two annotated calls onto the right
 * threads. In onCreate it puts its own notifier in place so that the setContentView call which
 * follows reports back to onViewChanged, where every widget is looked up by id. loadOttBoxes is
 * queued on BackgroundExecutor, and onOttBoxLoaded is posted to a main-looper handler. Both hand
 * work to task objects that hold this activity.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.ott.OttClient;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RoomConfigEditActivity_ extends RoomConfigEditActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted results run on the UI thread whichever thread posts
     * them; it is separate from the parent's handler field.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * The previous notifier is restored after super.onCreate. The layout is set afterwards, so the
     * widget fields are filled only once onCreate returns, which is still before onStart calls
     * initViews.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.layout_room_config_edit);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 is back mapped to onBackPressed here; the event still goes on
        // to the superclass either way.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each setContentView variant notifies, so the widget fields are bound again whenever the
     * content is replaced.
     */
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * findViewById returns null for an id that is not in the current layout, and that field is
     * then left null.
     */
    @Override
    public final void onViewChanged(HasViews hasViews) {
        remoteSpinner = ((Spinner) hasViews.findViewById(R.id.spinner_room_config_select_remote));
        testKeysGrid = ((GridView) hasViews.findViewById(R.id.gridview_test_keys));
        citySpinner = ((Spinner) hasViews.findViewById(R.id.spinner_room_config_select_city));
        roomNameEdit = ((EditText) hasViews.findViewById(R.id.edittxt_room_config_name));
        selectRemoteAndTestLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlayout_select_remote_and_test));
        ottLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlayout_select_ott));
        leftBtnLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlayout_left_btn));
        titleView = ((TextView) hasViews.findViewById(R.id.txtview_title));
        rightBtnLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlayout_right_btn));
        customProviderEdit = ((EditText) hasViews.findViewById(R.id.edittext_room_config_select_provider_custom));
        sceneSpinner = ((Spinner) hasViews.findViewById(R.id.spinner_room_config_select_scene));
        providerSpinner = ((Spinner) hasViews.findViewById(R.id.spinner_room_config_select_provider));
        customProviderLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlayout_room_config_select_provider_custom));
        matchRemoteButton = ((Button) hasViews.findViewById(R.id.btn_room_config_go_match_remote));
        ottSpinner = ((Spinner) hasViews.findViewById(R.id.spinner_room_config_select_ott));
        customProviderOkButton = ((Button) hasViews.findViewById(R.id.btn_room_config_select_provider_custom_ok));
        loadingProgress = ((ProgressBar) hasViews.findViewById(R.id.progressbar_loading_test_key));
        nextStepButton = ((Button) hasViews.findViewById(R.id.btn_channel_config_next_step));
        provinceSpinner = ((Spinner) hasViews.findViewById(R.id.spinner_room_config_select_province));
    }

    /**
     * Returns at once; the parent's body runs later on a BackgroundExecutor thread.
     */
    @Override
    public final void loadOttBoxes() {
        BackgroundExecutor.execute(new LoadOttBoxesTask(this, "", ""));
    }

    /**
     * May be called from any thread; the parent's UI code runs when the main looper handles the
     * posted runnable.
     */
    @Override
    public final void onOttBoxLoaded(List<OttClient> istbs) {
        handler_.post(new OttBoxLoadedRunnable(this, istbs));
    }

    // Runs the annotated body from the background task
    final void superLoadOttBoxes() {
        super.loadOttBoxes();
    }

    // Runs the annotated body from the UI thread runnable
    final void superOnOttBoxLoaded(List<OttClient> istbs) {
        super.onOttBoxLoaded(istbs);
    }

}
