/*
 * Leaves the More screen. When the screen was opened from the guide and a logged-in user has at
 * least one Wi-Fi plug, it first opens the remote screen in category 2 with the plug view marked
 * as showing.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.util.UserManager;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.List;

final class MoreRemoteControlClickListener implements android.view.View.OnClickListener {

	final MoreActivity activity;

	MoreRemoteControlClickListener(MoreActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onClick(View v) {

		List<WifiPlug> wifiPlugs = WifiPlugOperatorImpl.getInstance(activity).getWifiPlugs();

		if (activity.fromGuide) {
			if (UserManager.getInstance().isLoggedIn()
					&& UserManager.getInstance().getUser() != null && wifiPlugs != null && wifiPlugs.size() > 0) {
				Intent intent = new Intent(activity, BaseRemoteActivity.class);
				intent.putExtra("intent_param_use_remote_category", 2);
				RemoteActivityMenuFragment.saveWifiPlugShowing(true);
				activity.startActivity(intent);
			}
		}
		// Finish runs on every path, after startActivity when the remote screen is opened.
		activity.finish();
	}

}
