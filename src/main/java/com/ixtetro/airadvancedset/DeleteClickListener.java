/*
 * Deletes one row when its delete button is tapped, saves the shortened list through UserManager
 * under the adapter's storage key, and refreshes the list so rows and their positions are rebound.
 */
package com.ixtetro.airadvancedset;

import android.view.View;

import com.elnotra.util.UserManager;

final class DeleteClickListener implements View.OnClickListener {
    final AirAdvanceListAdapter adapter;
    final int position;
    final AdvanceItemHolder holder;

    DeleteClickListener(AirAdvanceListAdapter adapter, int position, AdvanceItemHolder holder){
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Removes by int index using the position captured at bind time; notifyDataSetChanged
        // rebinds rows so the remaining listeners get updated positions.
        adapter.items.remove(position);
        UserManager.getInstance().setSendList(adapter.storageKey, adapter.items);
        adapter.notifyDataSetChanged();
        holder.deleteButton.setVisibility(View.GONE);
    }
}
