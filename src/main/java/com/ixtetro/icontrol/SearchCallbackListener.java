/*
 * Reacts to search-box changes from the host activity. With focus it shows the history panel and
 * reloads history. Without focus it shows the suggestion panel and fetches suggestions for the
 * text on a background thread.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.tuzi.impl.SearchHistoryThread;

import java.util.ArrayList;

final class SearchCallbackListener implements SearchTextCallback {
	final TuziVideoSearchFragment2 fragment;

	SearchCallbackListener(TuziVideoSearchFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSearchTextChanged(String text, boolean hasFocus) {
		if(hasFocus) {
			fragment.historyLayout.setVisibility(View.VISIBLE);	
			fragment.suggestLayout.setVisibility(View.GONE);
			// SearchHistoryThread is given the fragment's handler, so its results go to the same
			// handler that SearchRunnable messages.
			SearchHistoryThread thread2 = new SearchHistoryThread(fragment.handler, fragment.getActivity());
			thread2.start();

		} else {
			fragment.historyLayout.setVisibility(View.GONE);
			fragment.suggestLayout.setVisibility(View.VISIBLE);
			new Thread(new SearchRunnable(this, text)).start();
		}

		// Runs in both branches, so the history grid is empty until new data arrives.
		fragment.historyAdapter.setKeywords(new ArrayList<String>());
	}
}
