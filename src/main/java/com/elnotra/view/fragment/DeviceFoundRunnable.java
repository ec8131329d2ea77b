/*
 * Runs on the main thread for each device a scan reports, and either lists it or, in a search
 * aimed at one stored name, connects to it when that name turns up.
 */
package com.elnotra.view.fragment;

import com.elnotra.dev.BlueDevice;
import com.elnotra.standardremote.RemoteTarget;

final class DeviceFoundRunnable implements Runnable {

	final StandardProbeFragment fragment;

	final BlueDevice device;

	DeviceFoundRunnable(StandardProbeFragment fragment, BlueDevice device) {
		this.fragment = fragment;
		this.device = device;
	}

	@Override
	public final void run() {
		fragment.showRemoteList();
		if (fragment.adapter != null) {
			// With no lastTarget, every device is listed. With a target, only a device whose name
			// matches is added; deviceFound is set and a connection starts.
			if (fragment.lastTarget == null || fragment.lastTarget.length() == 0) {
				fragment.adapter.addOrUpdateDevice(device);
			} else {
				if (device.name.equals(fragment.lastTarget))
				{
					fragment.adapter.addOrUpdateDevice(device);
					fragment.deviceFound = true;
					RemoteTarget remote = fragment.adapter.findItemForDevice(device);
					// findItemForDevice may return null, so the connection starts only when the
					// list holds a matching item.
					if (remote != null)
						fragment.startConnect(remote);
				}
			}
		}
	}


}
