/*
 * Rebuilds the More screen's views by calling its initViews on each click.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class MoreOptionClickListener extends BaseClickListener {

	final MoreActivity activity;

	MoreOptionClickListener(MoreActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onViewClick(View v) {
		activity.initViews();
	}

}
