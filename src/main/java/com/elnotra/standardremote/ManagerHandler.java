/*
 * Handles numbered messages for the manager screen: 0 hides the add button, 2 shows it, and 1
 * starts a device scan; other codes change nothing here.
 */
package com.elnotra.standardremote;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ManagerHandler extends Handler {
    final StandardRemoteManagerActivity activity;

    ManagerHandler(StandardRemoteManagerActivity activity) {
        this.activity = activity;
    }

@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			//更新按钮状态
			activity.addRemoteButton.setVisibility(View.INVISIBLE);
			break;
		case 1:
			StandardRemoteManagerActivity.startDeviceScan(activity);
			break;
		case 2:
			//更新按钮状态
			activity.addRemoteButton.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		// Every code still reaches the base Handler after the switch.
		super.handleMessage(msg);
	}
}
