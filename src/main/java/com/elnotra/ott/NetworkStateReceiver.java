package com.elnotra.ott;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * 网络状态变化: when wifi connects and the store is still empty, it is loaded again.
 */
final class NetworkStateReceiver extends BroadcastReceiver {

	final AppStoreActivity activity;

	NetworkStateReceiver(AppStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
		if (info != null && info.isConnected() && activity.listItems.isEmpty() && !AppStoreActivity.isLoading) {
			activity.refresh(null);
		}
	}
}
