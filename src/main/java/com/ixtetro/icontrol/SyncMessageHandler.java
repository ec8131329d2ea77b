/*
 * Handler built with the no-argument constructor, so it delivers on the looper of the thread that
 * created it. It applies each result code posted by the sync callbacks to the activity's views,
 * choosing between showing the loaded lists, an error state, a toast or the sync-success dialog.
 * Most branches dismiss the loading dialog if it is showing. Lists are read from activity fields,
 * so a callback must store its data before it posts code 0. Codes with no branch, such as 8, are
 * only logged.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.RemoteGroupAdapter;
import com.elnotra.view.SyncChannelSettingAdapter;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

final class SyncMessageHandler extends Handler {
    final SceneRemoteSettingSyncActivity activity;
    
    SyncMessageHandler(final SceneRemoteSettingSyncActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(final Message msg) {
        // Messages that arrive after the activity is destroyed are dropped, so no view or dialog
        // of a finished activity is touched.
        if (activity.isDestroyed()) {
            return;
        }
        Logger.error("SceneRemoteSettingSyncActivity", "###########........mHandler收到消息  -> " + msg.what);
    
        // Code 0 rebuilds both lists for the current mode; the scene adapter is kept in
        // progressDialog, which GroupExpandListener reads for the group count.
        if (msg.what == 0) {
            // 配置加载完成，显示列表
            activity.showLoadResult(true, -1);
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            
            // Local mode shows the local scenes and the channel configs kept by
            // LoadRemotesRunnable; the channel section is hidden when there are none.
            if (activity.settingSource == SyncMode.LOCAL) {
                activity.progressDialog = new RemoteGroupAdapter(activity.localRemotes, 
                        activity.getApplicationContext());

                if (activity.localTvEntities != null && activity.localTvEntities.size() > 0) {
                    activity.channelSettingsList.setVisibility(View.VISIBLE);
                    activity.channelSettingLayout.setVisibility(View.VISIBLE);
                    final SyncChannelSettingAdapter adapter = new SyncChannelSettingAdapter(
                            activity.getApplicationContext(), activity.localTvEntities);
                    activity.channelSettingsList.setAdapter(adapter);
                } else {
                    activity.channelSettingLayout.setVisibility(View.GONE);
                    activity.channelSettingsList.setVisibility(View.GONE);
                }
                                
            } else {
                // Cloud mode uses the groups parsed by SceneSettingsDownloadCallback and the
                // channel settings stored by CloudSettingsLoadCallback.
                activity.progressDialog = new RemoteGroupAdapter(activity.cloudRemoteGroups, 
                        activity.getApplicationContext());

                if (activity.cloudTvEntities != null && activity.cloudTvEntities.size() > 0) {
                    activity.channelSettingsList.setVisibility(View.VISIBLE);
                    activity.channelSettingLayout.setVisibility(View.VISIBLE);
                    final SyncChannelSettingAdapter adapter = new SyncChannelSettingAdapter(
                            activity.getApplicationContext(), activity.cloudTvEntities);
                    activity.channelSettingsList.setAdapter(adapter);
                } else {
                    activity.channelSettingLayout.setVisibility(View.GONE);
                    activity.channelSettingsList.setVisibility(View.GONE);
                }
            }
            
            activity.sceneRemoteSettingsList.setAdapter(activity.progressDialog);
            // The expand listener reads the adapter through activity.progressDialog, so it always
            // sees the adapter set just above.
            activity.sceneRemoteSettingsList.setOnGroupExpandListener(new GroupExpandListener(this));
        } else if (msg.what == 1) {
            // 下载出错
            activity.showLoadResult(false, R.string.down_load_no_data);
            // noCloudConfig separates a failed download (code 1, false) from a cloud with no
            // configuration (code 2, true).
            activity.noCloudConfig = false;
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        } else if (msg.what == 2) {
            // 云端没有配置
            activity.showLoadResult(false, R.string.down_load_no_config);
            activity.noCloudConfig = true;
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        } else if (msg.what == 4) {
            // 上传结束
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            
            final int tmpBegin = msg.arg1;
            // The success toast appears only when arg1 is 1; any other arg1 only dismisses the
            // loading dialog.
            if (tmpBegin == 1) {
                Toast.makeText(activity.getApplicationContext(), R.string.sync_scene_remote_settings_local_uploaded_ok, 
                        Toast.LENGTH_LONG).show();
            }
            
        } else if (msg.what == 5) {
            // 上传失败
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            Toast.makeText(activity.getApplicationContext(), R.string.sync_scene_remote_settings_local_uploaded_failure, 
                    Toast.LENGTH_LONG).show();
        } else if (msg.what == 6) {
            // 单个遥控器上传失败
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            // msg.obj is cast to String and shown between the default controller name and the
            // failure text; a null obj prints as null.
            Toast.makeText(activity.getApplicationContext(), 
                    activity.getString(R.string.default_controller_name) + " "
                      + (String) msg.obj + " "
                      + activity.getString(R.string.UploadDiyActivity_notice_upload_failure), Toast.LENGTH_SHORT).show();
        } else if (msg.what == 9) {
            // 配置同步成功
            activity.showLoadResult(true, -1);
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            
            // OK on this dialog returns to BaseRemoteActivity; cancel posts event 100 and closes
            // this screen.
            final DialogBuilder builder = new DialogBuilder(activity);
            builder.setMessageRes(R.string.sync_scene_remote_settings_sync_config_successful);
            builder.setTitle(null);
            builder.setPositiveButtonRes(R.string.public_ok, new ConfigSyncOkListener(this));
            builder.setNegativeButtonRes(R.string.public_cancel, new ConfigSyncCancelListener(this));
            builder.create().show();
        } else if (msg.what == 3) {
            // 云端还没有上传过配置
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            
            // An empty adapter replaces any list still on screen, so no data from an earlier load
            // stays visible.
            final List emptyList = new ArrayList();
            activity.sceneRemoteSettingsList.setAdapter(new RemoteGroupAdapter(emptyList, activity.getApplicationContext()));
            
            Toast.makeText(activity.getApplicationContext(), R.string.sync_scene_remote_settings_havnt_uploaded_any, 
                    Toast.LENGTH_SHORT).show();
        } else if (msg.what == 7) {
            // 单个遥控器下载失败
            activity.showLoadResult(false, R.string.down_load_no_data);
            
            // Unlike most failure codes, code 7 leaves the loading dialog up, so the spinner stays
            // while the chained download moves on to the next remotes.
            Toast.makeText(activity.getApplicationContext(), 
                    activity.getString(R.string.default_controller_name) + " "
                      + (String) msg.obj + " "
                      + activity.getString(R.string.DownDiyActivity_download_error), Toast.LENGTH_SHORT).show();
        } else if (msg.what == 10) {
            // 遥控器未找到
            Toast.makeText(activity.getApplicationContext(), 
                    activity.getString(R.string.default_controller_name) + " "
                      + (String) msg.obj + " "
                      + activity.getString(R.string.DownDiyActivity_download_remote_not_found), Toast.LENGTH_SHORT).show();
        } else if (msg.what == 11) {
            // Codes 11 and 12 report the epg upload and download failures; 12 also shows the
            // no-data state, and neither one dismisses the loading dialog.
            Toast.makeText(activity.getApplicationContext(),
                    R.string.sync_scene_remote_settings_epg_upload_failed, Toast.LENGTH_SHORT).show();
        } else if (msg.what == 12) {
            activity.showLoadResult(false, R.string.down_load_no_data);
            Toast.makeText(activity.getApplicationContext(), R.string.sync_scene_remote_settings_epg_download_failed, 
                    Toast.LENGTH_SHORT).show();
        } else if (msg.what == -1) {
            // 云端频道配置不可用
            activity.showLoadResult(false, R.string.down_load_no_data);
            // Code -1 is posted by CloudSettingsLoadCallback for result 12000 and shows only the
            // no-data state.
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }
    }
}
