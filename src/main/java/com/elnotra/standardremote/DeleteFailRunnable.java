/*
 * Undoes the pending delete of one row when the delete request could not be sent. It cancels the
 * timed reset, sets the row back to Normal, redraws the list and shows a failure toast.
 */
package com.elnotra.standardremote;

import android.widget.Toast;

import com.assistant.icontrol.R;

final class DeleteFailRunnable
    implements Runnable
{

    DeleteFailRunnable(ItemClickListener itemclicklistener)
    {
        listener = itemclicklistener;
    }

    @Override
    public final void run()
    {
        listener.adapter.mainHandler.removeCallbacks(listener.adapter.resetRunnable);
        listener.adapter.itemStates.set(listener.position, ItemState.Normal);
        listener.adapter.notifyDataSetChanged();
        Toast.makeText(listener.adapter.context, R.string.standard_del_fail, Toast.LENGTH_SHORT).show();
    }

    final ItemClickListener listener;
}
