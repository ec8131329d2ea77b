/*
 * A second click handler with the same effect as the primary one: every click reaches the
 * activity's showAddKeyDialog through onViewClick.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class MacroKeySettingSecondaryClickListener extends BaseClickListener {

	final MacroKeySettingActivity activity;

	MacroKeySettingSecondaryClickListener(MacroKeySettingActivity activity) {
		this.activity = activity;
	}


		@Override
		public final void onViewClick(View v) {
			activity.showAddKeyDialog();
		}

}
