/*
 * Handles the sync button by asking for confirmation before any transfer: in local mode it
 * confirms an upload, in cloud mode a download, and the dialog buttons either start the action or
 * drop it.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.entity.DialogBuilder;

final class SyncButtonClickListener extends BaseClickListener {
    final SceneRemoteSettingSyncActivity activity;
    
    SyncButtonClickListener(final SceneRemoteSettingSyncActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onViewClick(final View v) {
        if (activity.settingSource == SyncMode.LOCAL) {
            /**
             * 
             * 主动从手机（本地主机）上传配置数据到互联网。
             *
             */
            if (activity.localRemotes != null) {
                final DialogBuilder builder = new DialogBuilder(activity);
                builder.setMessageRes(R.string.sync_scene_remote_settings_confirm_upload);
                builder.setPositiveButtonRes(R.string.public_ok, new UploadConfirmOkListener(this));
                builder.setNegativeButtonRes(R.string.public_cancel, new UploadConfirmCancelListener(this));
                builder.create().show();
            }
        } else {
            /**
             * 
             * 从互联网获取配置数据下载到手机（本地主机）。
             * 
             */
            final DialogBuilder builder = new DialogBuilder(activity);
            builder.setMessageRes(R.string.sync_scene_remote_settings_confirm_download);
            // OK shows the loading dialog and starts downloadCloudSettings; cancel only dismisses
            // the dialog.
            builder.setPositiveButtonRes(R.string.public_ok, new DownloadConfirmOkListener(this));
            builder.setNegativeButtonRes(R.string.public_cancel, new DownloadConfirmCancelListener(this));
            builder.create().show();
        }
    }
}
