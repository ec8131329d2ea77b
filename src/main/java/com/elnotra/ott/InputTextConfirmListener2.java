/*
 * Confirm handler for the remote screen's text dialog. When a client exists and the field holds
 * text, it starts a background send and dismisses the stored dialog.
 */
package com.elnotra.ott;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.elnotra.app.IControlApplication;

final class InputTextConfirmListener2 implements DialogInterface.OnClickListener {
    final WifiRemoteControlFragment fragment;
    final EditText input;
    final Dialog dialog;

    InputTextConfirmListener2(WifiRemoteControlFragment wifiRemoteControlFragment, EditText editText, Dialog dialog) {
        fragment = wifiRemoteControlFragment;
        input = editText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogParent, int which) {

        if (IControlApplication.getOttClient() != null) {

            // Empty text returns before the send thread starts and before the stored dialog is
            // dismissed.
            if (input.getText().toString() == null || input.getText().toString().equals("")) {
                return;
            }

            // The send thread rereads the same EditText, so it sends whatever the field holds when
            // that thread runs.
            new Thread(new SendTextTask(this)).start();
            dialog.dismiss();
        }
    }
}
