/*
 * Applies the device's answer to a delete request on the main thread. On success it deletes the
 * stored item and removes the row's state and item together, so both lists keep the same length.
 * On failure it restores the row to Normal and shows a toast.
 */
package com.elnotra.standardremote;

import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;

final class DeleteResultRunnable
    implements Runnable
{

    DeleteResultRunnable(RemoteDeleteCallback remotedeletecallback, boolean flag)
    {
        callback = remotedeletecallback;
        success = flag;
    }

    @Override
    public final void run()
    {
        if (success)
        {
            callback.listener.adapter.mainHandler.removeCallbacks(callback.listener.adapter.resetRunnable);
            // The key id is read from the row before the removals below, because after them the
            // position points at another item or past the end.
            DataManager.getInstance().deleteRemoteItem(callback.listener.adapter.sceneId, callback.remote.getId(), callback.listener.adapter.remoteItems.get(callback.listener.position).keyId);
            callback.listener.adapter.itemStates.remove(callback.listener.position);
            callback.listener.adapter.remoteItems.remove(callback.listener.position);
            callback.listener.adapter.notifyDataSetChanged();
        } else
        {
            callback.listener.adapter.mainHandler.removeCallbacks(callback.listener.adapter.resetRunnable);
            callback.listener.adapter.itemStates.set(callback.listener.position, ItemState.Normal);
            callback.listener.adapter.notifyDataSetChanged();
            Toast.makeText(callback.listener.adapter.context, R.string.standard_del_fail, Toast.LENGTH_SHORT).show();
        }
    }

    final RemoteDeleteCallback callback;
    final boolean success;
}
