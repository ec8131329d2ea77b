/*
 * Delivers a device found by the scan to the manager's standard list. With no pending name, every
 * device is added or updated. With a pending name, only the device with exactly that name is
 * taken, after which the pending name is cleared and a connection to its list item starts.
 */
package com.elnotra.standardremote;

import com.elnotra.dev.BlueDevice;

final class ConnectRunnable
    implements Runnable
{

    ConnectRunnable(StandardRemoteManagerActivity standardremotemanageractivity, BlueDevice bluedevice)
    {
        activity = standardremotemanageractivity;
        device = bluedevice;
    }

    @Override
    public final void run()
    {
        activity.showStandardList();
        // Nothing is updated while the list adapter does not exist yet.
        if (activity.remoteAdapter2 != null)
            if (activity.pendingName == null || activity.pendingName.length() == 0)
            {
                activity.remoteAdapter2.updateDevice(device);
            } else
            {
                if (device.name.equals(activity.pendingName))
                {
                    activity.remoteAdapter2.updateDevice(device);
                    StandardRemoteManagerActivity.clearPendingName(activity);
                    RemoteTarget remotetarget = activity.remoteAdapter2.findItem(device);
                    if (remotetarget != null)
                        StandardRemoteManagerActivity.connectTo(activity, remotetarget);
                }
                return;
            }
    }

    final StandardRemoteManagerActivity activity;
    final BlueDevice device;
}
