/*
 * Expand button of the app grid: sets the adapter's unfolded flag and redraws it so the folded
 * items appear.
 */
package com.elnotra.ott;

import android.view.View;

/**
 * 展开: shows every app.
 */
final class UnfoldClickListener implements View.OnClickListener {

	final AppGridAdapter adapter;
	final View view;

	UnfoldClickListener(AppGridAdapter adapter, View view) {
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		adapter.unfolded = true;
		adapter.notifyDataSetChanged();
	}
}
