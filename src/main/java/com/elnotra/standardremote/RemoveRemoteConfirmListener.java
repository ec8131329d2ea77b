/*
 * When a dialog button is pressed, uploads the given remote through the activity with the flag
 * true, then dismisses the dialog. RemoveRemoteDialogListener does the same with the flag false.
 */
package com.elnotra.standardremote;

import android.content.DialogInterface;

import com.ixtetro.icontrol.entity.remote.Remote;

final class RemoveRemoteConfirmListener implements DialogInterface.OnClickListener {
    final StandardRemoteActivity activity;
    final Remote remote;

    RemoveRemoteConfirmListener(StandardRemoteActivity activity, Remote remote) {
        this.activity = activity;
        this.remote = remote;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.uploadRemote(remote, true);
        dialog.dismiss();
    }
}
