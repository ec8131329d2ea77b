/*
 * Keeps the adapter's choice single: tapping an unchecked row checks only that row, tapping the
 * checked row clears every flag, and the list is then redrawn.
 */
package com.elnotra.view;

import android.view.View;

final class KeyItemClickListener implements View.OnClickListener {
	final ChoseKeyFunctionAdapter adapter;
	final int position;

	KeyItemClickListener(ChoseKeyFunctionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Read before the loop clears it.
		boolean b = adapter.selected.get(position);
		for (int i = 0; i < adapter.selected.size(); i++) {
			adapter.selected.set(i, false);
		}
		if (!b) {
			adapter.selected.set(position, true);
		}
		adapter.notifyDataSetChanged();
	}
}
