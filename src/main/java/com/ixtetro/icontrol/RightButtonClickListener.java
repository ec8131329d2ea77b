package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.standardremote.StandardRemoteManagerActivity;

/**
 * Right header button of the standard remote variant: goes back to the standard remote manager.
 */
final class RightButtonClickListener extends BaseClickListener {
	final MachineTypeSelectActivityForStandard activity;

	RightButtonClickListener(MachineTypeSelectActivityForStandard activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		Intent intent = new Intent(activity, StandardRemoteManagerActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
