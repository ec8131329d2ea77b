/*
 * Opens MoreSubLoadActivity with no extras; the More screen stays beneath it.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;

final class MoreSubLoadClickListener extends BaseClickListener {

	final MoreActivity activity;

	MoreSubLoadClickListener(MoreActivity activity) {
		this.activity = activity;
	}


		@Override
		public final void onViewClick(View v) {
			Intent intent = new Intent(activity, MoreSubLoadActivity.class);
			activity.startActivity(intent);
		}

}
