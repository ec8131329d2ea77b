/*
 * Background send of the mouse dialog's text. It reads the EditText when the thread runs, skips
 * sending when no client exists, and logs any exception instead of throwing it.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

final class SendInputTextTask implements Runnable {
    final InputTextDialogListener listener;

    SendInputTextTask(InputTextDialogListener inputTextDialogListener) {
        listener = inputTextDialogListener;
    }

    @Override
    public final void run() {
        try {
            OttClient controller = IControlApplication.getOttClient();
            if (controller != null)
                controller.inputText(listener.input.getText().toString());
        } catch (Exception e) {
            Log.e("WifiMouseControlFragment", "input text failed!");
        }
    }
}
