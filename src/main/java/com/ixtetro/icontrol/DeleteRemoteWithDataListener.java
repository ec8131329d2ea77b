/*
 * Positive-button handler for the dialog from deleteDisplayedRemote: the checkbox state becomes
 * the flag that decides whether the remote's stored data is also removed, then the dialog closes.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.ixtetro.icontrol.entity.remote.Remote;

final class DeleteRemoteWithDataListener implements DialogInterface.OnClickListener {
    final RemoteActivityMenuFragment menu;
    final CheckBox checkBox;

    DeleteRemoteWithDataListener(RemoteActivityMenuFragment fragment, CheckBox box) {
        menu = fragment;
        checkBox = box;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        menu.deleteRemote(checkBox.isChecked(), (Remote) menu.currentRemote);
        dialog.dismiss();
    }
}
