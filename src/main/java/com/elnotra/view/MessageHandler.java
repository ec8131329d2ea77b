/*
 * Turns status codes posted by PlaybackController and its worker tasks into dialogs, on the looper
 * of the thread that created it. MSG_DOWNLOAD_APK takes an AppInfo from obj and builds a
 * cancel/confirm prompt whose confirm button starts the install and count tasks. The three warning
 * codes each show a notice through the controller's showMessage. A code that matches none of these
 * is ignored.
 */
package com.elnotra.view;

import android.os.Handler;
import android.os.Message;

import com.assistant.icontrol.R;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.ott.AppInfo;

/**
 * 通知handler
 * @see com.elnotra.view.PlaybackController#handler
 */
final class MessageHandler extends Handler {
	
	final PlaybackController owner;

	MessageHandler(PlaybackController owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {

		if (msg.what == PlaybackController.MSG_DOWNLOAD_APK) {
			
			// The sender must put an AppInfo in obj; any other type fails this cast.
			final AppInfo apkBean = ((AppInfo) msg.obj);
			String playable = msg.getData().getString("playbean");
			
			DialogBuilder builder = new DialogBuilder(owner.context);
			builder.setTitleRes(R.string.public_dialog_tittle_notice);

			 builder.setMessageRes(R.string.download_apk);
			builder.setNegativeButtonRes(R.string.public_cancel,
					new CancelClickListener(this));
			builder.setPositiveButtonRes(R.string.confirm,
					new InstallClickListener(this, apkBean));
			// Each prompt replaces the stored reference; an earlier prompt is not closed here.
			owner.downloadDialog = builder.create();
			owner.downloadDialog.show();

		} else if (msg.what == PlaybackController.MSG_STB_DISCONNECTED) {
			owner.showMessage(R.string.warn_stb_connect);
		} else if (msg.what == PlaybackController.MSG_WIFI_DISCONNECTED) {
			owner.showMessage(R.string.warn_wifi_connect);
		} else if (msg.what == PlaybackController.MSG_SOFTWARE_CLOSED) {
			/** 3软件未打开 */
			owner.showMessage(R.string.warn_software_open);
		}
	}
}
