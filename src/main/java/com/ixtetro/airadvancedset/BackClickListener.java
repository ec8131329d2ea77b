/*
 * Closes the screen when the back control is tapped; nothing is saved here.
 */
package com.ixtetro.airadvancedset;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	private final AIRAdvanceSetActivity activity;

	BackClickListener(AIRAdvanceSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
