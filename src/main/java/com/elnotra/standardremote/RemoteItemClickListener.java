/*
 * Click handler that getView binds to one row of StandardRemoteAdapter, carrying that row's
 * position.
 */
package com.elnotra.standardremote;

import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;

final class RemoteItemClickListener implements View.OnClickListener {
    final int position;
    final StandardRemoteAdapter adapter;

    RemoteItemClickListener(StandardRemoteAdapter standardRemoteAdapter, int i) {
        this.adapter = standardRemoteAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // While any row is uploading, every click only shows a toast, so no second upload starts
        // from here. A row already in UPOK ignores clicks, and every other row goes to
        // onRemoteClicked with the target's device.
        if (this.adapter.states.contains(ConnectState.UPLOADING)) {
            Toast.makeText(this.adapter.context, R.string.standard_remote_uploading, Toast.LENGTH_SHORT).show();
        } else if (this.adapter.states.get(this.position) != ConnectState.UPOK) {
            StandardRemoteAdapter.onRemoteClicked(this.adapter, this.adapter.remoteTarget.getDevice(), this.position);
        }
    }
}
