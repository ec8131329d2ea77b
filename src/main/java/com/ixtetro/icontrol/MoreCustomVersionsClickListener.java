/*
 * Opens the custom versions screen from the More screen, which stays in the back stack so Back
 * returns to it.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;

final class MoreCustomVersionsClickListener extends BaseClickListener {

	final MoreActivity activity;

	MoreCustomVersionsClickListener(MoreActivity activity) {
		this.activity = activity;
	}


		@Override
		public final void onViewClick(View v) {
			Intent intent = new Intent(activity, MoreCustomVersionsActivity_.class);
			activity.startActivity(intent);
		}

}
