package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * The go image on the last introduction page: opened from the More page (1001 under
 * "NavigationActivity_start_from") it just closes, on the first run it opens the main page.
 */
final class GoClickListener extends BaseClickListener {
	final NavigationActivity activity;

	GoClickListener(NavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		if (activity.getIntent().getIntExtra("NavigationActivity_start_from", 0) != 1001) {
			Intent intent = new Intent(activity, BaseRemoteActivity.class);
			intent.putExtra("intent_params_first_run", true);
			activity.startActivity(intent);
		}
		activity.finish();
	}
}
