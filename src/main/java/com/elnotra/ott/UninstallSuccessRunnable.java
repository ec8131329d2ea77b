/*
 * Shows the uninstall-success toast on the UI thread, reaching the activity through the thread and
 * then the confirm listener that owns it.
 */
package com.elnotra.ott;

import android.widget.Toast;

import com.assistant.icontrol.R;

final class UninstallSuccessRunnable implements Runnable {
		
	final UninstallThread owner;
		
	UninstallSuccessRunnable(UninstallThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Toast.makeText(owner.owner.activity, R.string.uninstall_suc, Toast.LENGTH_SHORT).show();
	}
}
