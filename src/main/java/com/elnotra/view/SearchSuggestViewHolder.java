/*
 * Caches a suggestion row's name TextView so getView can skip findViewById on reused rows.
 */
package com.elnotra.view;

import android.widget.TextView;

final class SearchSuggestViewHolder {
	
	public TextView nameView;
	
	final SearchSuggestAdapter adapter;

	SearchSuggestViewHolder(SearchSuggestAdapter adapter) {
		this.adapter = adapter;
	}
}
