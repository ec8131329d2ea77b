/*
 * When a dialog button is pressed, uploads the given remote through the activity with the flag
 * false, then dismisses the dialog. RemoveRemoteConfirmListener does the same with the flag true.
 */
package com.elnotra.standardremote;

import android.content.DialogInterface;

import com.ixtetro.icontrol.entity.remote.Remote;

final class RemoveRemoteDialogListener implements DialogInterface.OnClickListener {
    final StandardRemoteActivity activity;
    final Remote remote;

    RemoveRemoteDialogListener(StandardRemoteActivity activity, Remote remote) {
        this.activity = activity;
        this.remote = remote;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.uploadRemote(remote, false);
        dialog.dismiss();
    }
}
