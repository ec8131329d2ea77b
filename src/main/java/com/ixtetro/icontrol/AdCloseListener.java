package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.util.AppPreferences;

import java.util.Date;

/**
 * The close button of the remote page's ad banner: hides it, and no banner shows for the next
 * 2 hours.
 */
final class AdCloseListener extends BaseClickListener {
	final BaseRemoteActivity activity;

	AdCloseListener(BaseRemoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		activity.adLayout.setVisibility(View.GONE);
		AppPreferences.getInstance().getPreferences().edit()
				.putLong("vaiable_last_show_ad_notice", new Date().getTime()).commit();
	}
}
