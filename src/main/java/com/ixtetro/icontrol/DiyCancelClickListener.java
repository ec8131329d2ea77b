/*
 * Closes the final DIY step with RESULT_CANCELED, so a caller waiting for a result receives a
 * cancellation.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

// cancel
final class DiyCancelClickListener implements View.OnClickListener {
	DiyCancelClickListener(DiyStepFourActivity_ activity) {
		this.activity = activity;
	}

	final DiyStepFourActivity_ activity;

	@Override
	public final void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
