/*
 * Background send for the remote screen's text dialog. It rereads the EditText at run time, skips
 * sending when the client is gone, and logs any failure instead of throwing it.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

final class SendTextTask implements Runnable {
    final InputTextConfirmListener2 listener;

    SendTextTask(InputTextConfirmListener2 inputTextConfirmListener2) {
        listener = inputTextConfirmListener2;
    }

    @Override
    public final void run() {
        try {
            OttClient controller = IControlApplication.getOttClient();
            if (controller != null)
                controller.inputText(listener.input.getText().toString());
        } catch (Exception e) {
            Log.e("WifiRemoteCrlFragment", "input text failed!");
        }
    }
}
