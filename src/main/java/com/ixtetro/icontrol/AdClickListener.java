package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.util.UserManager;

/**
 * The remote page's ad banner: opens the ad's link, and the ad is not offered again.
 */
final class AdClickListener extends BaseClickListener {
	final BaseRemoteActivity activity;
	final String adId;
	final Intent intent;

	AdClickListener(BaseRemoteActivity activity, String adId, Intent intent) {
		this.activity = activity;
		this.adId = adId;
		this.intent = intent;
	}

	@Override
	public final void onViewClick(View v) {
		UserManager.addClosedAdId(adId);
		activity.adLayout.setVisibility(View.GONE);
		activity.startActivity(intent);
	}
}
