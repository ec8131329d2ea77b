/*
 * Opens the login screen from the More screen with no extras, so no follow-up screen after login
 * is requested.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;

final class MoreLoginClickListener extends BaseClickListener {

	final MoreActivity activity;

	MoreLoginClickListener(MoreActivity activity) {
		this.activity = activity;
	}


		@Override
		public final void onViewClick(View v) {
			Intent intent = new Intent(activity, TiQiaLoginActivity_.class);
			activity.startActivity(intent);
		}

}
