/*
 * Installs the app chosen in InstallConfirmListener through the OTT client on a worker thread; the
 * boolean result is ignored, and failures are only logged with no warning shown.
 */
package com.elnotra.view;

import android.util.Log;

import com.elnotra.app.IControlApplication;

final class InstallApkTask implements Runnable {
	final InstallConfirmListener owner;

InstallApkTask(final InstallConfirmListener owner ) {
	super();
	this.owner = owner;
}

@Override
    public final void run() {
        try {
            IControlApplication.getOttClient().installServer(owner.app.getDownloadUrl(), owner.app.getName());
        
        } catch (Exception e) {
            Log.e("AppClassfiedAdapter", "install apk failed!");
        }
    }
}
