/*
 * OK-button handler for the mouse screen's text dialog. With a client present and non-empty text,
 * it starts a SendInputTextTask thread that reads this EditText and sends its contents.
 */
package com.elnotra.ott;

import android.content.DialogInterface;
import android.widget.EditText;

import com.elnotra.app.IControlApplication;

final class InputTextDialogListener implements DialogInterface.OnClickListener {
    final WifiMouseControlFragment fragment;
    final EditText      input;

    InputTextDialogListener(WifiMouseControlFragment wifiMouseControlFragment, EditText editText) {
        fragment = wifiMouseControlFragment;
        input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (IControlApplication.getOttClient() == null) {
            return;
        }

        // Empty input is dropped without any message.
        if (input.getText().toString() == null || input.getText().toString().equals(""))
            return;

        new Thread(new SendInputTextTask(this)).start();
    }
}
