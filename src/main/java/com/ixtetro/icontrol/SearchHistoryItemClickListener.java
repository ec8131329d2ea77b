/*
 * Passes the tapped history keyword to the host activity's keyword listener.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

final class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
	final TuziVideoSearchFragment2 fragment;

	SearchHistoryItemClickListener(TuziVideoSearchFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> av, View v, int position, long id) {
		// The grid's items are cast to String. An item of any other type throws
		// ClassCastException.
		fragment.searchListener.onKeywordSelected((String) fragment.historyGrid.getItemAtPosition(position));
	}
}
