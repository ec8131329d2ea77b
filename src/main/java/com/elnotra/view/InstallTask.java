/*
 * Installs the confirmed app through the shared OttClient on a worker thread, then reloads the
 * channel list on success. A false result or any exception, including one from a missing client,
 * posts MSG_STB_DISCONNECTED to the controller's handler. The warning dialog is therefore shown on
 * the handler's looper thread, not here.
 */
package com.elnotra.view;

import android.os.Message;
import android.util.Log;

import com.elnotra.app.IControlApplication;

/**
 * 安装apk
 * @see com.elnotra.view.InstallClickListener#onClick(DialogInterface, int)
 */
final class InstallTask implements Runnable{

	final InstallClickListener clickListener;
	
	InstallTask(InstallClickListener clickListener){
		this.clickListener = clickListener;
	}
	
	@Override
	public final void run() {
		try {
			if (IControlApplication.getOttClient().installServer(clickListener.apkBean.getDownloadUrl(), clickListener.apkBean.getName())) {
				// Reached only when installServer reports success.
				IControlApplication.getOttClient().loadChannels();
			} else {
				Message msg = new Message();
				msg.what = PlaybackController.MSG_STB_DISCONNECTED;
				clickListener.messageHandler.owner.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			// The failure path sends the same code as a false result, so the user sees the same
			// box-connection warning for both.
			Log.e("AppClassfiedAdapter", "install apk failed!", e);
			Message msg = new Message();
			msg.what = PlaybackController.MSG_STB_DISCONNECTED;
			clickListener.messageHandler.owner.handler.sendMessage(msg);
		}
	}
}
