/*
 * Broadcast receiver that, on any received intent, hides the loading and loading-failed views and
 * tells the app list adapter to redraw from the activity's current items.
 */
package com.elnotra.ott;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

final class AppListReceiver extends BroadcastReceiver {
	
	final WifiMainActivity activity;
	
	AppListReceiver(WifiMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.loadingView.setVisibility(View.GONE);
		activity.loadingFailedLayout.setVisibility(View.GONE);
		Log.e("MainActivity","list size is:"+activity.items.size());
		// The adapter shows activity.items as it stands now, so the list must already have been
		// filled before this broadcast arrives.
		activity.adapter.notifyDataSetChanged();
	}
}
