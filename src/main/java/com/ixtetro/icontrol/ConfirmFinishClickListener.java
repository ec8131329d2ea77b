/*
 * Ends DIY step one with RESULT_OK, so an activity that started it for a result sees a confirmed
 * finish.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

import com.elnotra.BaseClickListener;

final class ConfirmFinishClickListener extends BaseClickListener {

	ConfirmFinishClickListener(DiyStepOneActivity activity) {
		this.activity = activity;
	}

	final DiyStepOneActivity activity;

	@Override
	public final void onViewClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
