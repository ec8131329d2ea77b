/*
 * Receives the device's delete result and posts a DeleteResultRunnable to the adapter's
 * main-looper handler, so the list is changed on the UI thread.
 */
package com.elnotra.standardremote;

import com.elnotra.dev.RemoteDeleteListener;
import com.ixtetro.icontrol.entity.remote.Remote;

final class RemoteDeleteCallback
    implements RemoteDeleteListener
{

    RemoteDeleteCallback(ItemClickListener itemclicklistener, Remote remote1)
    {
        listener = itemclicklistener;
        remote = remote1;
    }

    @Override
    public final void onDeleteResult(boolean flag)
    {
        listener.adapter.mainHandler.post(new DeleteResultRunnable(this, flag));
    }

    final ItemClickListener listener;
    final Remote remote;
}
