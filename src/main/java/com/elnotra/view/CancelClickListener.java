/*
 * Handles the cancel button of the download prompt built in MessageHandler by dismissing the
 * dialog; nothing is installed or counted.
 */
package com.elnotra.view;

import android.content.DialogInterface;

/**
 * 下载应用取消点击监听
 * @see com.elnotra.view.MessageHandler#handleMessage(Message)
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

	final MessageHandler owner;

	CancelClickListener(MessageHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
