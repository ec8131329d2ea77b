/*
 * Handles the confirm button of the download prompt. It closes the dialog and starts two
 * independent threads: one installs the app in apkBean and one reports the download count. Neither
 * thread is awaited, so their order is not fixed, and the tab-change broadcast goes out at once,
 * before either finishes.
 */
package com.elnotra.view;

import android.content.DialogInterface;

import com.elnotra.ott.AppInfo;

/**
 * 下载应用
 * @see com.elnotra.view.MessageHandler#handleMessage(Message)
 */
final class InstallClickListener implements DialogInterface.OnClickListener {

	final MessageHandler messageHandler;
	/**
	 * The install task reads this app's download URL and name, and the count task reads its id.
	 */
	final AppInfo apkBean;

	InstallClickListener(MessageHandler messageHandler, final AppInfo apkBean) {
		this.messageHandler = messageHandler;
		this.apkBean = apkBean;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Thread installThread = new Thread(new InstallTask(this));
		installThread.start();
		Thread downloadThread = new Thread(new DownloadCountTask(this));
		downloadThread.start();
		
		messageHandler.owner.notifyTabChange();
	}
}
