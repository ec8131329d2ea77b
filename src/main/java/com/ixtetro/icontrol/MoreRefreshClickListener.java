/*
 * Reapplies the More screen's orientation setting on each click by calling its applyOrientation.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class MoreRefreshClickListener extends BaseClickListener {

	final MoreActivity activity;

	MoreRefreshClickListener(MoreActivity activity) {
		this.activity = activity;
	}


		@Override
		public final void onViewClick(View v) {
			activity.applyOrientation();
		}

}
