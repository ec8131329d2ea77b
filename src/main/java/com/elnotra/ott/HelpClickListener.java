/*
 * Click listener that opens HelpActivity; the intent is built with the parent activity as its
 * context but started from this activity.
 */
package com.elnotra.ott;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;

final class HelpClickListener extends BaseClickListener {

	final WifiMainActivity activity;
	
	HelpClickListener(WifiMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		Intent localIntent = new Intent(activity.getParent(), HelpActivity.class);
		activity.startActivity(localIntent);	
	}
}
