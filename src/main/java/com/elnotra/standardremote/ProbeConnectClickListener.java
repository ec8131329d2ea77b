/*
 * Passes a tap on a row's connect button to the adapter's select listener, using the row position
 * fixed when the row was bound. Nothing happens if no listener is set.
 */
package com.elnotra.standardremote;

import android.view.View;

final class ProbeConnectClickListener implements View.OnClickListener {
    final ProbeListAdapter adapter;
    final int position;

    ProbeConnectClickListener(ProbeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onSelect(position);
        }
    }
}
