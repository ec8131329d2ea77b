package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.util.UserManager;

import java.util.Date;

/**
 * Handles the share button of the market prompt: it starts the activity's screen share, stores a
 * fixed timestamp as the prompt time instead of the current time, and closes the dialog.
 */
final class DeviceItem extends BaseClickListener{
	final ActivityMessageHandler activityHander;
	final ButtonDialog dialog;
	DeviceItem(ActivityMessageHandler hander, ButtonDialog dialog){
		activityHander = hander;
		this.dialog = dialog;
	}
	@Override
	public final void onViewClick(View v) {
		activityHander.activity.shareScreen();
		UserManager.getInstance().setMarketPromptTime(new Date(1111111111));
		dialog.dismiss();
	}
}
