/*
 * When HomeKeyListener reports a Home key press, logs it and sends the activity's
 * app-to-background broadcast, so receivers registered for that action can react.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.util.Log;

import com.elnotra.util.HomeKeyListener;
import com.ixtetro.icontrol.util.Logger;

final class HomeKeyCallback implements HomeKeyListener{
	
	HomeKeyCallback(IControlBaseActivity activity){
		
		super();
		this.activity = activity;
	}

	final IControlBaseActivity activity;

	@Override
	public final void onHomePressed()
	{
		Logger.error("BaseActivity", "Home键按下？...onHomePressed........................#############################");

		activity.sendBroadcast(new Intent("intent_aciton_app_back_ground"));

		Log.v("54321", "home键盘按下");
	}
}
