/*
 * Handles the device's rename answer. On success it replaces the old name with the new one in the
 * store, shows a toast, sends message 1 to the adapter's handler and broadcasts an update intent.
 * On failure it only shows a toast.
 */
package com.elnotra.standardremote;

import android.content.Intent;
import android.os.Message;

import com.assistant.icontrol.R;
import com.elnotra.dev.RenameResultListener;

final class RenameResultCallback2 implements RenameResultListener {
    final RenameClickListener2 clickListener;
    final String newName;

    RenameResultCallback2(RenameClickListener2 clickListener, String newName) {
        this.clickListener = clickListener;
        this.newName = newName;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            // The old name is the one captured when the row was bound. Removing it before adding
            // the new one leaves the store holding only the new name.
            RemoteStandardStore.getInstance(clickListener.adapter.context.getApplicationContext()).removeName(clickListener.name);
            RemoteStandardStore.getInstance(clickListener.adapter.context.getApplicationContext()).addName(newName);
            clickListener.adapter.showToastOnUi(R.string.standard_rename_ok_info);
            // The rename icon is visible only when the adapter's handler is non-null, so the
            // handler exists on this path.
            Message update = clickListener.adapter.handler.obtainMessage(1);
            clickListener.adapter.handler.sendMessage(update);
            Intent intent = new Intent("intent_action_update_bt");
            clickListener.adapter.context.sendBroadcast(intent);
        } else {
            clickListener.adapter.showToastOnUi(R.string.standard_rename_fail);
        }
    }
}
