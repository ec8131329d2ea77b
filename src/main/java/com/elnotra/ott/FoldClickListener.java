/*
 * Clears the adapter's unfolded flag and has the grid redraw, so the adapter decides again how
 * many cells to show.
 */
package com.elnotra.ott;

import android.view.View;

/**
 * 收起: shows the first 13 apps again.
 */
final class FoldClickListener implements View.OnClickListener {

	final AppGridAdapter adapter;
	final View view;

	FoldClickListener(AppGridAdapter adapter, View view) {
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		adapter.unfolded = false;
		adapter.notifyDataSetChanged();
	}
}
