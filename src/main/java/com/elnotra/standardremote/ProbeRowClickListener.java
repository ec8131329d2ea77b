/*
 * Passes a tap on a whole row to the select listener, but only when the row is connected or has a
 * connect error. State is read at click time, so rows in other states ignore the tap.
 */
package com.elnotra.standardremote;

import android.view.View;

final class ProbeRowClickListener implements View.OnClickListener {
    final ProbeListAdapter adapter;
    final int position;

    ProbeRowClickListener(ProbeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null && (adapter.items.get(position).getState() == ConnectState.CONTECTED || adapter.items.get(position).getState() == ConnectState.CONTECTERROR)) {
            adapter.listener.onSelect(position);
        }
    }
}
