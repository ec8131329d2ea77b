package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Back button: leaves without a macro key; the caller sees RESULT_CANCELED.
 */
final class MacroKeyBackClickListener extends BaseClickListener {
	final MacroKeySettingActivity activity;

	MacroKeyBackClickListener(MacroKeySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		activity.setResult(MacroKeySettingActivity.RESULT_CANCELED);
		activity.finish();
	}
}
