/*
 * Opens the senior settings screen without extras and without finishing the More screen, so Back
 * returns here.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;

final class MoreSeniorSettingsClickListener extends BaseClickListener {

	final MoreActivity activity;

	MoreSeniorSettingsClickListener(MoreActivity activity) {
		this.activity = activity;
	}


		@Override
		public final void onViewClick(View v) {
			Intent intent = new Intent(activity, MoreSeniorSettingsActivity.class);
			activity.startActivity(intent);
		}

}
