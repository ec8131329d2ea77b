/*
 * Handles the confirm button of the install dialog built by TuziAdapterHandler: it closes the
 * dialog, then starts the install and the download-count report on two separate threads that run
 * independently of each other.
 */
package com.elnotra.view;

import android.content.DialogInterface;

import com.elnotra.ott.AppInfo;

final class ApkInstallConfirmListener implements DialogInterface.OnClickListener {
	final TuziAdapterHandler owner;
final AppInfo app ;

ApkInstallConfirmListener(final TuziAdapterHandler owner ,final AppInfo app ) {
	super();
	this.owner = owner;
	this.app = app;
}

@Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        new Thread(new ApkInstallTask(this)).start();//安装应用
        new Thread(new DownloadCountReporter(this)).start();
    }
}
