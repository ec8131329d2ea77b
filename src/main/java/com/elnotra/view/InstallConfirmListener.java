/*
 * Confirm button of DownloadDialogHandler's dialog. It dismisses the dialog, starts independent
 * install and download-count threads, then has TuziVideoAdapter2 send its tab-change broadcast
 * without waiting for either thread.
 */
package com.elnotra.view;

import android.content.DialogInterface;

import com.elnotra.ott.AppInfo;

final class InstallConfirmListener implements DialogInterface.OnClickListener {
	final DownloadDialogHandler owner;
final AppInfo app ;

InstallConfirmListener(final DownloadDialogHandler owner ,final AppInfo app ) {
	super();
	this.owner = owner;
	this.app = app;
}

@Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        new Thread(new InstallApkTask(this)).start();//安装应用
        new Thread(new DownloadCountTask2(this)).start();
    	owner.owner.sendTabChangeBroadcast();
    }
}
