/*
 * Runs the two-tap delete on one row of the delete list. The first tap puts this row, and only
 * this row, into PreDelete and schedules a reset after three seconds. A second tap while the row
 * is still in PreDelete sends the delete request to the device and shows progress until
 * RemoteDeleteCallback or DeleteFailRunnable answers.
 */
package com.elnotra.standardremote;

import android.view.View;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.IxtetroBlueStd;
import com.ixtetro.icontrol.entity.remote.Remote;

final class ItemClickListener
    implements android.view.View.OnClickListener
{

    ItemClickListener(RemoteDeleteAdapter remotedeleteadapter, int i)
    {
        adapter = remotedeleteadapter;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        Remote remote;
        RemoteDeleteCallback remotedeletecallback;
        // Any other state, Normal or Delete, counts as a first tap.
        if (adapter.itemStates.get(position) == ItemState.PreDelete)
        {
            remote = adapter.remoteItems.get(position).remote;
            remotedeletecallback = new RemoteDeleteCallback(this, remote);
            for (int j = 0; j < adapter.itemStates.size();)
            {
                adapter.itemStates.set(j, ItemState.Normal);
                j++;
            }

            adapter.mainHandler.removeCallbacks(adapter.resetRunnable);
            adapter.itemStates.set(position, ItemState.Delete);
            adapter.notifyDataSetChanged();
            // deleteRemote returns false when the request was not sent; that failure is then
            // handled through a DeleteFailRunnable posted to the main handler.
            if (!IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).deleteRemote(adapter.remoteItems.get(position).remote.getMachine().getMachineType().value(), adapter.remoteItems.get(position).keyId, remotedeletecallback))
                adapter.mainHandler.post(new DeleteFailRunnable(this));
        } else
        {
            for (int i = 0; i < adapter.itemStates.size(); i++)
                adapter.itemStates.set(i, ItemState.Normal);

            adapter.itemStates.set(position, ItemState.PreDelete);
            adapter.notifyDataSetChanged();
            adapter.mainHandler.removeCallbacks(adapter.resetRunnable);
            // 3000 ms: an unconfirmed row falls back to Normal if it is not tapped again in time.
            adapter.mainHandler.postDelayed(adapter.resetRunnable, 3000L);
        }
    }

    final RemoteDeleteAdapter adapter;
    final int position;
}
