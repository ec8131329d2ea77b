/*
 * Caches the keyword TextView of one search-history row so SearchHistoryAdapter looks it up only
 * once.
 */
package com.elnotra.view;

import android.widget.TextView;

final class SearchHistoryHolder {
	final SearchHistoryAdapter owner;
public TextView textView;

SearchHistoryHolder(final SearchHistoryAdapter owner ) {
	super();
	this.owner = owner;
}
}
