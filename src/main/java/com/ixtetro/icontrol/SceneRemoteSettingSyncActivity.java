/*
 * Lets the user pick local or cloud scene and remote settings and sync them one way. Local
 * settings are loaded on a worker thread and can be uploaded; cloud settings are fetched from the
 * server and then replace the local scene settings. For a cloud sync, downloadCloudSettings
 * collects every remote id the cloud settings need, downloadRemotes walks that list one id at a
 * time, and applyCloudSettings stores the groups and reloads SceneManager. Progress and outcome go
 * to uiHandler as what codes (-1 failure, 9 cloud settings applied, 0 refresh), so uiHandler must
 * exist before any of these run.
 */
package com.ixtetro.icontrol;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.elnotra.util.SettingsUploadHelper;
import com.elnotra.util.UserManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.RemoteGroupAdapter;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.net.NetworkInitializer;
import com.ixtetro.icontrol.net.TvCloudService;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Class: SceneRemoteSettingSyncActivity
 * 
 * Function: 不同库同步页面
 */

@EActivity(R.layout.ixtetro_cloud_sync_layout)
public class SceneRemoteSettingSyncActivity extends IControlBaseActivity {

	private static final String TAG = "SceneRemoteSettingSyncActivity";

	@ViewById(R.id.explv_scene_remote_settings)
	ExpandableListView sceneRemoteSettingsList;

	@ViewById(R.id.laytout_loading_data)
	RelativeLayout loadingDataLayout;

	@ViewById(R.id.laytout_load_data_error)
	RelativeLayout loadDataErrorLayout;

	@ViewById(R.id.text_error)
	TextView errorText;

	@ViewById(R.id.txt_cloud)
	TextView cloudText;

	@ViewById(R.id.txt_cloud_line)
	TextView cloudLine;

	@ViewById(R.id.txt_local)
	TextView localText;

	@ViewById(R.id.txt_local_line)
	TextView localLine;

	@ViewById(R.id.imgbtn_right)
	ImageView rightImageButton;

	@ViewById(R.id.rlayout_select_downlaod_buyed_remotes)
	View selectBuyedRemotesLayout;

	@ViewById(R.id.checkbox_download_buyed_remotes)
    CheckBox downloadBuyedRemotesCheckBox;

	RemoteGroupAdapter progressDialog;

	/**
	 * Created in initViews as a SyncMessageHandler; every status message of this screen goes
	 * through it, so it is null until the views are bound.
	 */
	Handler uiHandler;

	@ViewById(R.id.linearlayout_back)
	LinearLayout backLayout;

	@ViewById(R.id.iv_back)
	ImageView backImage;
	
	SyncMode settingSource;// 配置策略
	/**
	 * Local remote groups, sent with localTvEntities by uploadLocalSettings, which does nothing
	 * while this list is null.
	 */
	List<RemoteInfo> localRemotes;
	/**
	 * Cloud remote groups; downloadCloudSettings turns a null list into an empty one, and
	 * applyCloudSettings relies on that when it calls size().
	 */
	List<RemoteInfo> cloudRemoteGroups;
	List<ChannelConfig> localTvEntities;
	List<ChannelConfig> cloudTvEntities;
	/**
	 * Added to the download list only while the bought-remotes check box is checked; null entries
	 * are skipped.
	 */
	List<String> buyedRemoteIds;
	
	@ViewById(R.id.listview_settings_sync_channel_setting)
	ListView channelSettingsList;
	
	@ViewById(R.id.rlayout_settings_sync_channel_setting)
	RelativeLayout channelSettingLayout;
	
	@ViewById(R.id.imgview_settings_channel_setting_expanded_tag)
	ImageView channelExpandedTag; 
	
	@ViewById(R.id.rlayout_settings_sync_scene_setting)
	RelativeLayout sceneSettingLayout;
	
	@ViewById(R.id.imgview_settings_scene_setting_expanded_tag)
	ImageView sceneExpandedTag; 
	
	boolean showLocalSettings = true;
	
	boolean firstLoad = true;
	
	boolean isCloudSettingsChanged = false;// 云测设置是否有变化
	
	/**
	 * Read by applyCloudSettings to choose between message 9 and -1; it starts true, so a sync
	 * that never clears it reports success.
	 */
	boolean downloadSucceeded = true;

	/** The cloud holds no settings of this user. */
	boolean noCloudConfig;

	// Loads the settings of the current source: local ones on a worker thread, cloud ones from the server
	void syncLoadSettings() {
		Logger.debug(TAG, "syncLoadSettings..........mSettingSource = " + settingSource);
		if (settingSource == SyncMode.LOCAL) {
			Logger.debug(TAG, "loadLocalSettings.........异步加载本地配置");
			// The dialog is created once and reused, and shown only if not already visible, so
			// repeated local loads don't stack dialogs.
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(this);
				loadingDialog.setMessage(R.string.sync_scene_remote_settings_loading_settings);
			}
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
			new Thread(new LoadRemotesRunnable(this)).start();
		} else {
			Logger.debug(TAG, "loadCloudSettings........加载云侧配置");
			// Only the loading panel stays visible until a callback or the no-network message
			// changes the panels.
			loadingDataLayout.setVisibility(View.VISIBLE);
			sceneSettingLayout.setVisibility(View.INVISIBLE);
			sceneRemoteSettingsList.setVisibility(View.INVISIBLE);
			channelSettingLayout.setVisibility(View.GONE);
			channelSettingsList.setVisibility(View.GONE);
			loadDataErrorLayout.setVisibility(View.GONE);
			// Without a network no request is made and message -1 goes straight to the handler.
			if (!NetworkUtil.isNetworkAvailable()) {
				Message msg = new Message();
				msg.what = -1;
				uiHandler.sendMessage(msg);
			} else {
				NetworkInitializer remoteApi = NetworkInitializer.getInstance(getApplicationContext());
				// Channel settings and scene remote settings are requested together; neither waits
				// for the other.
				TvCloudService.getInstance(getApplicationContext())
						.downloadChannelSettings(UserManager.getInstance().getUser().getId(), new CloudSettingsLoadCallback(this));
				remoteApi.loadUserRemotes(UserManager.getInstance().getUser().getId(), new SceneSettingsDownloadCallback(this));
			}
		}
	}

	/**
	 * errorResId is read only on failure, so success callers may pass any value; failure also
	 * disables the sync button.
	 */
	void showLoadResult(boolean success, int errorResId) {
		if (success) {
			sceneSettingLayout.setVisibility(View.VISIBLE);
			sceneRemoteSettingsList.setVisibility(View.VISIBLE);
			loadDataErrorLayout.setVisibility(View.INVISIBLE);
			loadingDataLayout.setVisibility(View.GONE);
			rightImageButton.setEnabled(true);
		} else {
			sceneSettingLayout.setVisibility(View.INVISIBLE);
			sceneRemoteSettingsList.setVisibility(View.INVISIBLE);
			loadDataErrorLayout.setVisibility(View.VISIBLE);
			loadingDataLayout.setVisibility(View.GONE);
			rightImageButton.setEnabled(false);
			errorText.setText(getResources().getString(errorResId));
		}
	}
	
	/**
	 * Walks remoteIds from index so that each remote ends up in dataManager, and calls
	 * applyCloudSettings once index runs past the end or the list is null or empty. Example: ids
	 * [a, " ", b] with a stored and b missing: index 0 skips a, index 1 is blank, index 2 starts
	 * the download of b and hands nextIdx 3 to the callback; a later call with index 3 equals size
	 * 3 and applies the settings.
	 */
	final void downloadRemotes(List<String> remoteIds, int index, Map<String, Remote> remoteMap) {
		Message msg;
		Logger.error(TAG, "downloadRemotes.....############....remoteIds = " + remoteIds + " , index = " + index);
		if (remoteIds == null || remoteIds.size() == 0 || index < 0 || index >= remoteIds.size()) {
			Logger.warn(TAG, "downloadRemotes....!!!!!!!!!!..remoteIds==null||remoteIds.size()==0||index<0||index>=remoteIds.size()");
			applyCloudSettings();
			return;
		}

		int nextIdx = index + 1;

		String remote_id = remoteIds.get(index);
		// Blank ids are skipped by recursing at once; the recursion is synchronous, so each blank
		// or already-stored id adds one stack frame.
		if (remote_id == null || remote_id.trim().equals("")) {
			Logger.error(TAG,
					"downloadRemotes..........@@@@..remote_id = " + remote_id + " , id无效， 递归下载下一个遥控器....nextIdx = " + nextIdx);
			downloadRemotes(remoteIds, nextIdx, remoteMap);
		} else {
			msg = new Message();
			Logger.debug(TAG, "downloadRemotes....@@@@@@@@@@@@............remote_id=" + remote_id);
			DataManager.getInstance();
			msg.obj = KeyNameUtil.getRemoteName(remoteMap.get(remote_id));
			// Only remotes missing from dataManager are fetched; the callback is handed nextIdx,
			// remoteIds and remoteMap for the rest of the walk.
			if (!dataManager.containsRemote(remote_id)) {
				NetworkInitializer.getInstance(getApplicationContext()).downloadRemote(remote_id, UserManager.getInstance().getUser().getId(),
						new RemoteDownloadCallback(this, remoteMap, remote_id, nextIdx, remoteIds));
			} else {
				Logger.info(TAG, "downloadRemotes..............无需下载.............递归下载下一个遥控器....nextIdx = " + nextIdx);
				downloadRemotes(remoteIds, nextIdx, remoteMap);
			}
		}
	}
	
	/**
	 * Runs at the end of the downloadRemotes walk and needs cloudRemoteGroups to be non-null.
	 */
	private void applyCloudSettings() {
        
        String default_ir_tv = null;
        
        // The first enabled channel config with a remote id names the default TV remote; e.g.
        // configs [disabled r1, enabled r2, enabled r3] give r2.
        if (cloudTvEntities != null && cloudTvEntities.size() > 0) {
            for (ChannelConfig channelConfig: cloudTvEntities) {
                if (channelConfig != null && channelConfig.getRemote_id() != null && channelConfig.isEnable()) {
                    default_ir_tv = channelConfig.getRemote_id();
                    
                    break;
                }
            }
        }
        
        // Local scene settings are cleared only when the cloud has at least one group, so an empty
        // cloud list leaves local scenes in place before the empty save.
        if (cloudRemoteGroups.size() > 0) {
            Logger.error(TAG, "downloadCloudSettings....@@@@@@@@@@@@.............删除本地配置");
            dataManager.clearSceneSettings();
        }

        Logger.info(TAG, "downloadCloudSettings....############............保存云测配置");
        dataManager.saveScenes(cloudRemoteGroups);
        
        Logger.info(TAG, "downloadCloudSettings....############............重新加载");
		SceneManager.getInstance().reload();
		IControlApplication.loadScenes();
		SceneManager.getInstance().reload();
		IControlApplication.notifyDataChanged();
        
        // A default TV remote that is in no scene is read from dataManager, which downloadRemotes
        // was asked to fill since every channel-config remote id is in the download list, and
        // added to SceneManager.
        if (default_ir_tv != null && !SceneManager.getInstance().containsRemote(default_ir_tv)) {
            Remote ir_tv = dataManager.getRemote(default_ir_tv);
            dataManager.saveRemote(ir_tv);
            dataManager.saveRemote(ir_tv);
            SceneManager.getInstance().addRemote(ir_tv);
        }
        
        if(downloadSucceeded == true) {
            Logger.info(TAG, "downloadCloudSettings....############............配置同步完成，发送完成广播");
            // 云测配置数据下载完成
            Message msg = new Message();
            msg.what = 9;
            uiHandler.sendMessage(msg);
        } else {
            
            Message msg = new Message();
            msg.what = -1;
            uiHandler.sendMessage(msg);
        }
        
        Logger.error(TAG, "downloadCloudSettings....############............配置同步完成，切换页面 => Navigation.REMOTE");
	}

	/**
	 * A new dialog is created on each call; SettingsUploadHelper reports back through uiHandler.
	 */
	void uploadLocalSettings() {
		Logger.debug(TAG, "uploadLocalSettings........................");
		// Nothing is uploaded and no dialog is shown until local remotes are loaded;
		// localTvEntities may still be null here.
		if (localRemotes != null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setMessage(R.string.sync_scene_remote_settings_uploading);
			loadingDialog.show();
			SettingsUploadHelper.getInstance(getApplicationContext()).uploadLocalSettings(localRemotes, localTvEntities, uiHandler);
		}
	}

	void sendRefreshMessage() {
		Message msg = new Message();
		msg.what = 0;
		uiHandler.sendMessage(msg);
	}
	
	/**
	 * Runs off the main thread through the subclass's executor; it builds the deduplicated list of
	 * remote ids the cloud settings need and hands it to downloadRemotes.
	 */
	@Background
	void downloadCloudSettings() {
		Message msg;
		Logger.debug(TAG, "downloadCloudSettings........................");
		if (!NetworkUtil.isNetworkAvailable()) {
			msg = new Message();
			msg.what = -1;
			uiHandler.sendMessage(msg);
			return;
		}

		// A missing group list becomes empty here so the loop below and applyCloudSettings can
		// iterate and call size().
		if (cloudRemoteGroups == null) {
			cloudRemoteGroups = new ArrayList<RemoteInfo>();
		}
		
		DataManager.getInstance().saveChannelConfigs(cloudTvEntities);

		// ids keeps first-seen order without duplicates over three passes: remotes of the cloud
		// groups, then bought remotes when the check box is checked, then remotes named by channel
		// configs. remoteMap keeps the last Remote seen per id and is passed to downloadRemotes
		// and its callbacks. E.g. groups [a, b] and [b], bought [c, a], configs [d] give ids [a,
		// b, c, d].
		List<String> ids = new ArrayList<String>();
		Map<String, Remote> remoteMap = new HashMap<String, Remote>();
		
		for (RemoteInfo groupInfo : cloudRemoteGroups) {
			if (groupInfo.getRemotes() != null && groupInfo.getRemotes().size() > 0) {
				for (Remote remote : groupInfo.getRemotes()) {
					if (remote.getId() != null) {
						if (!ids.contains(remote.getId())) {
							ids.add(remote.getId());
						}
						
						remoteMap.put(remote.getId(), remote);
					}
				}
			}
		}
		
		if(downloadBuyedRemotesCheckBox.isChecked()) {
            if (buyedRemoteIds != null) {
                for (String remoteId : buyedRemoteIds) {
                    if (remoteId != null && !ids.contains(remoteId)) {
                        ids.add(remoteId);
                    }
                }
            }
        }
		
	    if (cloudTvEntities != null && cloudTvEntities.size() > 0) {
            for (ChannelConfig channelConfig: cloudTvEntities) {
                if (channelConfig.getRemote_id() != null && !ids.contains(channelConfig.getRemote_id())) {
                    ids.add(channelConfig.getRemote_id());
                }
            }
        }
		
		Logger.debug(TAG, "downloadCloudSettings....@@@@@@@@@@@@............下载遥控器......ids.size = " + ids.size());
		downloadRemotes(ids, 0, remoteMap);
		
		Logger.debug(TAG, "downloadCloudSettings....@@@@@@@@@@@@.............下载遥控器...完成");
		return;
	}

	/**
	 * Called from the subclass's onViewChanged after onCreate has set settingSource to LOCAL, so
	 * the bought-remotes row starts hidden; it shows only for a logged-in user on the cloud
	 * source.
	 */
	@Override
	protected final void initViews() {
		
		sceneRemoteSettingsList.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
		sceneRemoteSettingsList.setDividerHeight(1);
		sceneRemoteSettingsList.setChildDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
		
		channelSettingsList.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
		channelSettingsList.setDividerHeight(1);
		
		backImage.setOnTouchListener(new ButtonTouchListener(SceneRemoteSettingSyncActivity.this));
		backImage.setOnClickListener(new BackClickListener3(this));

		sceneRemoteSettingsList.setGroupIndicator(null);
	    
	    channelSettingLayout.setOnClickListener(new ListToggleClickListener(this));
	    sceneSettingLayout.setOnClickListener(new PanelToggleClickListener(this));
	    

		if (UserManager.isLoggedIn() && settingSource == SyncMode.CLOUD) {
            selectBuyedRemotesLayout.setVisibility(View.VISIBLE);
        } else {
            selectBuyedRemotesLayout.setVisibility(View.GONE);
        }
		
		loadDataErrorLayout.setOnClickListener(new ModeToggleClickListener(this));
		cloudText.setOnClickListener(new CloudSwitchClickListener(this));
		localText.setOnClickListener(new LocalSwitchClickListener(this));
		
		rightImageButton.setOnClickListener(new SyncButtonClickListener(this));
		
		uiHandler = new SyncMessageHandler(this);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		getIntent().getIntExtra("intent_params_key_where_from", 201);
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The screen always opens on the local source.
		settingSource = SyncMode.LOCAL;
		
		// Posted on the main thread, the runnable cannot run before onCreate returns, by which
		// time the subclass has set the layout, bound the views and created uiHandler.
		new Handler().postDelayed(new DelayedLoadRunnable(this), 100);
	}
}
