package com.elnotra.view;

import android.view.View;

import com.ixtetro.icontrol.entity.remote.RemoteKey;

/**
 * While the remote is relaid out, a tap on a custom key puts that key on the layout and closes the
 * dialog.
 */
final class EditModeClickListener implements View.OnClickListener {
    final CustomKeyAdapter adapter;
    final RemoteKey key;

    EditModeClickListener(CustomKeyAdapter adapter, RemoteKey key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.remoteLayout != null) {
            adapter.remoteLayout.handleKeyEvent(key, adapter.lastTouch);
        }
        if (adapter.owner != null) {
            adapter.owner.dismiss();
        }
    }
}
