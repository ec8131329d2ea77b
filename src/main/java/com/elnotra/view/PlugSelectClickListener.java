/*
 * Marks its row as the chosen remote by writing the position into the owner's selectedPosition and
 * redrawing, so getView moves the checked image to that row.
 */
package com.elnotra.view;

import android.view.View;

final class PlugSelectClickListener implements View.OnClickListener {
    final WifiPlugListAdapter adapter;
    final int position;

    PlugSelectClickListener(WifiPlugListAdapter wifiPlugListAdapter, int i) {
        this.adapter = wifiPlugListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.owner.selectedPosition = this.position;
        this.adapter.notifyDataSetChanged();
    }
}
