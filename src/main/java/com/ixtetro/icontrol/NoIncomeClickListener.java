package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;

/**
 * Without incomes the assets block only tells that there are no remotes yet.
 */
final class NoIncomeClickListener extends BaseClickListener {
	final ActivityUser activity;

	NoIncomeClickListener(ActivityUser activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		Toast.makeText(activity.getApplicationContext(), R.string.wifiplug_no_remotes, Toast.LENGTH_SHORT).show();
	}
}
