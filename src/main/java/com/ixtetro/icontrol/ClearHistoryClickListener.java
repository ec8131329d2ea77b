/*
 * Wipes the stored search history, then empties the history grid's adapter and hides the history
 * panel.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.tuzi.entity.TuziSearchCacherManager;

import java.util.ArrayList;

final class ClearHistoryClickListener implements View.OnClickListener {
	final TuziVideoSearchFragment2 fragment;

	ClearHistoryClickListener(TuziVideoSearchFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// The cache is cleared before the adapter is emptied, so a history reload started later
		// finds nothing to refill it with.
		TuziSearchCacherManager.clear();
		
		fragment.historyAdapter.setKeywords(new ArrayList<String>());
		fragment.historyLayout.setVisibility(View.GONE);
	}
}
