package com.elnotra.view;

import android.view.View;

/**
 * The "+" cell of the custom keys: closes the dialog and asks the screen (message 11112011 with the
 * layout) to open the add-key screen.
 */
final class AddKeyClickListener implements View.OnClickListener {
    final CustomKeyAdapter adapter;

    AddKeyClickListener(CustomKeyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.owner != null) {
            adapter.owner.dismiss();
        }
        if (adapter.handler != null) {
            adapter.handler.obtainMessage(11112011, adapter.remoteLayout).sendToTarget();
        }
    }
}
