/*
 * Dialog button handler that binds the remote picked in the adapter's list to a plug. It writes
 * the chosen remote's id into the plug and puts the plug back at its list index. It then saves a
 * WifiPlug.fromOtherWifiPlug copy through WifiPlugOperatorImpl. When a target class was given, it
 * also starts RemoteIdSyncRunnable on a new thread, records the plug in the shared wifiPlugState,
 * and opens the target activity.
 */
package com.elnotra.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class PlugBindDialogListener implements DialogInterface.OnClickListener {
    final WifiPlugAdapter host;
    final WifiPlug plug;
    final int index;
    final Class target;

    PlugBindDialogListener(WifiPlugAdapter host, WifiPlug plug, int index, Class targetClass) {
        this.host = host;
        this.plug = plug;
        this.index = index;
        this.target = targetClass;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A selectedPosition of -1 means nothing was picked, so the click only closes the dialog.
        if (this.host.selectedPosition != -1) {
            Remote selected = this.host.remotes.get(this.host.selectedPosition);
            this.plug.setRemote_id(selected.getId());
            this.host.plugs.set(this.index, this.plug);
            WifiPlugOperatorImpl.getInstance(this.host.context).saveWifiPlug(WifiPlug.fromOtherWifiPlug(this.plug));
            if (this.target != null) {
                new Thread(new RemoteIdSyncRunnable(this)).start();
                Intent intent = new Intent(this.host.context, this.target);
                // setWifiPlug runs before startActivity, so the shared state already names this
                // plug when the new activity is launched.
                WifiPlugOperatorImpl.wifiPlugState.setWifiPlug(this.plug);
                this.host.context.startActivity(intent);
            }
        }
    }
}
