/*
 * Records the tapped row as the activity's selectedIndex and calls notifyDataSetChanged so the
 * check image moves; saving the choice is left to RemoteSelectDialogListener.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class RemoteListItemClickListener implements View.OnClickListener {
    final RemoteListAdapter adapter;
    final int position;

    RemoteListItemClickListener(final RemoteListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        adapter.activity.selectedIndex = position;
        adapter.notifyDataSetChanged();
    }
}
