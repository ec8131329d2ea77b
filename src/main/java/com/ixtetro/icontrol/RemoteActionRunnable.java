/*
 * Applies the Samsung remote style for one remote to the owner fragment's activity. The work is
 * skipped when the activity is null, or when it is already destroyed on API 17 and later, where
 * isDestroyed exists.
 */
package com.ixtetro.icontrol;

import android.os.Build;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.ottremote.RemoteHelper;

final class RemoteActionRunnable implements Runnable {
	RemoteActionRunnable(RemoteActivityMenuFragment switcher, Remote theRemote) {
		owner = switcher;
		remote = theRemote;
	}

	final RemoteActivityMenuFragment owner;
	final Remote remote;

	@Override
	public final void run() {
		if (owner.activity == null)
			return;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && owner.activity.isDestroyed())
			return;

		RemoteHelper.applySamsungRemoteStyle(owner.activity, remote);
	}
}
