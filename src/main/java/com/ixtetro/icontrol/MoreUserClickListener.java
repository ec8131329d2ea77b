/*
 * Opens the user screen, ActivityUser, from the More screen with no extras.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;

final class MoreUserClickListener extends BaseClickListener {

	final MoreActivity activity;

	MoreUserClickListener(MoreActivity activity) {
		this.activity = activity;
	}


		@Override
		public final void onViewClick(View v) {
			Intent intent = new Intent(activity, ActivityUser.class);
			activity.startActivity(intent);
		}

}
