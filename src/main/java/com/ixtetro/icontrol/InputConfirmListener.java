/*
 * Confirm-button handler for a dialog with a text input. It validates the typed text and, when the
 * text is valid, passes it to ServerCheckCallback.checkServer, with the fragment's ottHandler
 * receiving the result.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.elnotra.ott.ServerCheckCallback;

final class InputConfirmListener implements DialogInterface.OnClickListener {
    final WifiManageFragment parent;
    final EditText inputText;
    final ServerCheckCallback remoteManager;

    InputConfirmListener(WifiManageFragment fragment, EditText edittext, ServerCheckCallback callback) {
        parent = fragment;
        inputText = edittext;
        remoteManager = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Empty input only shows the prompt toast, and no server check is made.
        if (inputText.getText().toString() == null || inputText.getText().toString().length() == 0)
            Toast.makeText(parent.getActivity(), com.assistant.icontrol.R.string.mi_install_need_input, Toast.LENGTH_SHORT).show();
        else if (inputText.getText().toString().length() != 4) {
            Toast.makeText(parent.getActivity(), com.assistant.icontrol.R.string.mi_install_need_number, Toast.LENGTH_SHORT).show();
        } else {
            remoteManager.checkServer(inputText.getText().toString(), parent.ottHandler);
            // The dialog is dismissed only after a valid input has been submitted.
            dialog.dismiss();
        }
    }
}
