/*
 * Click handler that ends the activity with RESULT_OK; the result is set before finish so the
 * calling activity receives it.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

import com.elnotra.BaseClickListener;

final class FinishClickListener2 extends BaseClickListener {

	final AutoMatchRemoteActivity activity;

	FinishClickListener2(AutoMatchRemoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
