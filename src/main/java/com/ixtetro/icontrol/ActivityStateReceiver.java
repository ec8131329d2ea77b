/*
 * Listens for a broadcast and asks the owning menu fragment to refresh its scene, but only while
 * the fragment's activity is set and not destroyed.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// refreshes the switcher while its activity is still alive
final class ActivityStateReceiver extends BroadcastReceiver {
	ActivityStateReceiver(RemoteActivityMenuFragment switcher) {
		owner = switcher;
	}

	final RemoteActivityMenuFragment owner;

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The cast assumes the owner's activity is an IControlBaseActivity; any other type would
		// throw ClassCastException here.
		if (owner.activity == null || ((IControlBaseActivity) owner.activity).isDestroyed())
			return;

		owner.refreshScene();
	}
}
