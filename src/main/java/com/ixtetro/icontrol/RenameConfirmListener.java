/*
 * Applies a rename from the dialog's text field. A non-blank trimmed name is stored on the remote
 * and saved with updateRemote, then the remote activity's title and header menu are refreshed
 * before the dialog closes.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.ixtetro.icontrol.entity.remote.Remote;

final class RenameConfirmListener implements DialogInterface.OnClickListener {
    final NormalIrRemoteFragment fragment;
    final EditText input;
    final Remote remote;

    RenameConfirmListener(NormalIrRemoteFragment fragment, EditText input, Remote remote) {
        this.fragment = fragment;
        this.input = input;
        this.remote = remote;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Input that is blank or only whitespace, such as three spaces, trims to empty. It only
        // shows a toast, and dismiss is never called.
        if (input.getText() != null && !input.getText().toString().trim().equals("")) {
            remote.setName(input.getText().toString().trim());
            DataManager.getInstance().updateRemote(remote);
            fragment.getRemoteActivity().updateTitle();
            fragment.getRemoteActivity().headerManager.displayMenu();
            dialog.dismiss();
        } else {
            Toast.makeText(fragment.getActivity(), R.string.notice_rename_remote_empty, Toast.LENGTH_SHORT).show();
        }
    }
}
