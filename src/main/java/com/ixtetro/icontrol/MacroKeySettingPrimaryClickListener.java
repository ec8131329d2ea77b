/*
 * Click handler that opens the add-key dialog on the macro key setting screen, reached through
 * BaseClickListener's onViewClick hook.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class MacroKeySettingPrimaryClickListener extends BaseClickListener {

	final MacroKeySettingActivity activity;

	MacroKeySettingPrimaryClickListener(MacroKeySettingActivity activity) {
		this.activity = activity;
	}


		@Override
		public final void onViewClick(View v) {
			activity.showAddKeyDialog();
		}

}
