package com.ixtetro.airadvancedset;

import android.widget.TextView;

/**
 * The text view of a closed spinner, kept as its tag.
 */
final class SpinnerItemHolder {
	final SpinnerTextAdapter adapter;
	TextView cat;

	SpinnerItemHolder(SpinnerTextAdapter adapter) {
		this.adapter = adapter;
	}
}
