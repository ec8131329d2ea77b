package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Shows or hides the incomes of the user's learned remotes.
 */
final class IncomeClickListener extends BaseClickListener {
	final ActivityUser activity;

	IncomeClickListener(ActivityUser activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		activity.incomeListView.setVisibility(activity.incomeListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
