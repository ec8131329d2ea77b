/*
 * Result receiver for PlugRemoteRunnable's saveDeviceRemote request; it overrides no methods here.
 */
package com.elnotra.view.fragment;

import com.ixtetro.plug.client.SaveRemoteCallback;

final class PlugRemoteCallback implements SaveRemoteCallback {

	final PlugRemoteRunnable runnable;

	PlugRemoteCallback(PlugRemoteRunnable plugremoterunnable) {
		runnable = plugremoterunnable;
	}
}
