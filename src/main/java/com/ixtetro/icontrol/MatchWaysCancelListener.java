/*
 * Closes the match-way screen with result code 0, which is Activity.RESULT_CANCELED, so the caller
 * sees a cancel.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class MatchWaysCancelListener implements android.view.View.OnClickListener {

	final MatchWaysActivity_ activity;

	MatchWaysCancelListener(MatchWaysActivity_ activity) {
		this.activity = activity;
	}


	@Override
	public final void onClick(View v) {
		activity.setResult(0);
		activity.finish();
	}

}
