/*
 * The confirm button of the upload prompt: it passes the parent's fragment and construction-time
 * remote to NormalIrRemoteFragment.syncRemote, then closes the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class UploadConfirmListener implements DialogInterface.OnClickListener {
    final RemoteMenuItemClickListener parent;

    UploadConfirmListener(RemoteMenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NormalIrRemoteFragment.syncRemote(parent.fragment, parent.remote);
        dialog.dismiss();
    }
}
