/*
 * Handles the "next week" button of the market prompt: it saves the current time as the prompt
 * time, adds one to a stored rejection counter and closes the dialog.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.UserManager;

import java.util.Date;

final class ConnectState extends BaseClickListener{
	final ActivityMessageHandler activityHander;
	final ButtonDialog dialog;
	ConnectState(ActivityMessageHandler hander, ButtonDialog dialog){
		activityHander = hander;
		this.dialog = dialog;
	}
	@Override
	public final void onViewClick(View v) {
		// 第一，保存设置
		UserManager userMng = UserManager.getInstance();
		userMng.setMarketPromptTime(new Date());

		UserManager.getInstance();
		// The counter defaults to 0, so the first rejection stores 1.
		int count = AppPreferences.getInstance().getPreferences().getInt("variables_reject_go_market_time", 0);

		// commit writes the preference synchronously before the dialog closes.
		AppPreferences.getInstance().getPreferences().edit().putInt("variables_reject_go_market_time", count + 1).commit();

		// 第二，退出对话框
		dialog.dismiss();
	}
}
