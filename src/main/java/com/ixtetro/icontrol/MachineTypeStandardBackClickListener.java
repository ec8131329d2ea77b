package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Back button: reports RESULT_CANCELED to the caller, then finishes the activity.
 */
final class MachineTypeStandardBackClickListener extends BaseClickListener {
	final MachineTypeSelectActivityForStandard activity;

	MachineTypeStandardBackClickListener(MachineTypeSelectActivityForStandard activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		activity.setResult(MachineTypeSelectActivityForStandard.RESULT_CANCELED);
		activity.finish();
	}
}
