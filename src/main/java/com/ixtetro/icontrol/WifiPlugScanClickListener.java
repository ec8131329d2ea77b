package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.util.UserManager;

/**
 * Opens the Wi-Fi plug scan screen for a logged-in user with a user object; otherwise it opens
 * login with "where_going_after_login" set to 2112.
 */
final class WifiPlugScanClickListener extends BaseClickListener{
	final Activity activity;
	WifiPlugScanClickListener(Activity activity){
		this.activity = activity;
	}
	@Override
	public final void onViewClick(View v) {
		if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUser()!= null ){
			Intent intent = new Intent(activity , WifiPlugScanActivity.class);
			activity.startActivity(intent);
		}else{
			Intent intent = new Intent(activity , TiQiaLoginActivity_.class);
			// 2112 tells the login flow where to go next; the sync button uses 2111.
			intent.putExtra("where_going_after_login", 2112);
			activity.startActivity(intent);
		}
	}

}
