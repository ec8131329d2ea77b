/*
 * Handles an unconfirmed delete that timed out: it sets every row of the delete list back to
 * Normal and redraws it. ItemClickListener schedules it three seconds after a first tap.
 */
package com.elnotra.standardremote;

final class ResetStatesRunnable
    implements Runnable
{

    ResetStatesRunnable(RemoteDeleteAdapter remotedeleteadapter)
    {
        adapter = remotedeleteadapter;
    }

    @Override
    public final void run()
    {
        for (int i = 0; i < adapter.itemStates.size(); i++)
            adapter.itemStates.set(i, ItemState.Normal);

        adapter.notifyDataSetChanged();
    }

    final RemoteDeleteAdapter adapter;
}
