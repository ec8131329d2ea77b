/*
 * Forwards the custom-way choice to MatchWaysActivity_ and keeps no state beyond the activity
 * reference.
 */
package com.ixtetro.icontrol;

import android.view.View;

/**
 * Hands every click to the activity's onDiyClicked.
 */
final class MatchWaysClickListener implements android.view.View.OnClickListener {

	final MatchWaysActivity_ activity;

	MatchWaysClickListener(MatchWaysActivity_ activity) {
		this.activity = activity;
	}


	@Override
	public final void onClick(View v) {
		activity.onDiyClicked();
	}

}
