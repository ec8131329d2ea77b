/*
 * OK button of the download-confirm dialog: shows the loading dialog and then starts the cloud
 * download.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.assistant.icontrol.R;
import com.elnotra.view.LoadingDialog;

final class DownloadConfirmOkListener implements DialogInterface.OnClickListener {
    final SyncButtonClickListener owner;
    
    DownloadConfirmOkListener(final SyncButtonClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // The loading dialog is built once on first use and reused; SyncMessageHandler dismisses
        // it when a result message arrives.
        if (owner.activity.loadingDialog == null) {
            owner.activity.loadingDialog = new LoadingDialog(owner.activity);
            owner.activity.loadingDialog.setMessage(R.string.sync_scene_remote_settings_sync_settings);
        }
        owner.activity.loadingDialog.show();
        owner.activity.downloadCloudSettings();
    }
}
