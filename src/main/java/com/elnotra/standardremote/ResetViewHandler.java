/*
 * Switches the manager screen from the add panel back to the device list panel on any message,
 * redrawing the list and restoring the manager title; the message content is ignored.
 */
package com.elnotra.standardremote;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.assistant.icontrol.R;

final class ResetViewHandler extends Handler {
	ResetViewHandler(StandardRemoteManagerActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	final StandardRemoteManagerActivity activity;

	@Override
	public void handleMessage(Message msg) {
		// 显示列表面板
		activity.addRemoteLayout.setVisibility(View.GONE);
		activity.btLayout.setVisibility(View.VISIBLE);
		activity.remoteAdapter2.notifyDataSetChanged();
		activity.titleView.setText(R.string.standard_remote_manager);
	}

}
