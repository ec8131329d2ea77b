/*
 * Opens Wi-Fi plug scanning for a logged-in user whose user object is loaded; otherwise it opens
 * login with follow-up target 2112.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.util.UserManager;

final class MoreWifiPlugClickListener implements android.view.View.OnClickListener {

	final MoreActivity activity;

	MoreWifiPlugClickListener(MoreActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onClick(View v) {
		// isLoggedIn alone is not enough: a null user also sends the click to login.
		if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUser() != null) {
			Intent intent = new Intent(activity, WifiPlugScanActivity.class);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, TiQiaLoginActivity_.class);
			intent.putExtra("where_going_after_login", 2112);
			activity.startActivity(intent);
		}
	}

}
