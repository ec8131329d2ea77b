package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.util.MarketUtil;
import com.elnotra.util.UserManager;

import java.util.Date;

/**
 * Handles the praise button of the market prompt by opening the app market.
 */
final class DeviceListCallback extends BaseClickListener{
	final ActivityMessageHandler activityHander;
	final ButtonDialog dialog;
	DeviceListCallback(ActivityMessageHandler hander, ButtonDialog dialog){
		activityHander = hander;
		this.dialog = dialog;
	}
	@Override
	public final void onViewClick(View v) {
		try {
			Intent intent = MarketUtil.createMarketIntent(activityHander.activity.getApplicationContext());
			activityHander.activity.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(activityHander.activity, R.string.toast_no_app_market, Toast.LENGTH_SHORT).show();
		}
		// A fixed timestamp is stored, unlike ConnectState, which stores the current time.
		UserManager.getInstance().setMarketPromptTime(new Date(1111111111));
		dialog.dismiss();
	}
}
