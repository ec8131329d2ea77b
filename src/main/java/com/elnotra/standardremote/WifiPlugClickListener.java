/*
 * Handles a plug row's button. It records that plug's token in selectedToken before calling
 * onPlugSelected, so a later redraw can label the row re-connect.
 */
package com.elnotra.standardremote;

import android.view.View;

final class WifiPlugClickListener implements View.OnClickListener {
    final int position;
    final WifiPlugAdapter adapter;

    WifiPlugClickListener(WifiPlugAdapter wifiPlugAdapter, int i) {
        this.adapter = wifiPlugAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.selectedToken = this.adapter.plugs.get(this.position).getToken();
        this.adapter.listener.onPlugSelected(this.position);
    }
}
