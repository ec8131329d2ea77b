/*
 * Shows the device list and handles one scan result. With no pending name, every device is listed.
 * With a pending name, only the device carrying that name is added; the search then stops and that
 * device's row is connected.
 */
package com.elnotra.standardremote;

import com.elnotra.dev.BlueDevice;

final class ScanResultRunnable implements Runnable {
    final StandardRemoteActivity activity;
    final BlueDevice device;

    ScanResultRunnable(StandardRemoteActivity activity, BlueDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void run() {
        activity.showDeviceList();
        if (activity.adapter != null) {
            if (activity.pendingName == null || activity.pendingName.length() == 0) {
                activity.adapter.addOrUpdateDevice(device);
            } else if (device.name.equals(activity.pendingName)) {
                activity.adapter.addOrUpdateDevice(device);
                StandardRemoteActivity.stopSearch(activity);
                // addOrUpdateDevice has just given the row this device, so the lookup by address
                // finds that row.
                RemoteTarget target = activity.adapter.findItemForDevice(device);
                if (target != null) {
                    activity.connectDevice(target);
                }
            }
        }
    }
}
