/*
 * Uninstalls one package on its own thread, since the shell calls block. With a live OttClient
 * connection it runs adb connect to the device name and then adb uninstall. Output containing
 * "Success" posts a toast to the UI thread; any other output falls back to isSessionValid. Without
 * a connection only isSessionValid runs, and a false result posts the empty NoopRunnable.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

final class UninstallThread extends Thread {
	
	final UninstallConfirmListener owner;
	final String packageName;
	
	UninstallThread(UninstallConfirmListener owner, String packageName) {
		this.owner = owner;
		this.packageName = packageName;
	}

	@Override
	public final void run() {
		String uninstall = "";
		OttClient manager = IControlApplication.getOttClient();
		if (manager.isConnected()) {
			Log.e("MainActivity","initDragGridView thread");
			Log.v("123456","contect1235"+owner.activity.deviceName);
			// The connect call's output is not checked; only the uninstall output decides success.
			AdbShell.exec("adb connect "+owner.activity.deviceName);
			uninstall = AdbShell.exec("adb uninstall "+packageName);	
			// A null result from exec counts as failure, the same as output without the success
			// word.
			if(uninstall != null && uninstall.contains("Success"))
				owner.activity.runOnUiThread(new UninstallSuccessRunnable(this));
			else
			{
				manager.isSessionValid(packageName);
			}
		} else {
			if (!manager.isSessionValid(packageName))
				owner.activity.runOnUiThread(new NoopRunnable(this));
		}
	}
}
