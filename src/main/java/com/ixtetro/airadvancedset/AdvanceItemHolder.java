package com.ixtetro.airadvancedset;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one list row, kept as the row's tag.
 */
final class AdvanceItemHolder {
	final AirAdvanceListAdapter adapter;
	TextView numberText;
	TextView powerText;
	TextView modeText;
	TextView amountText;
	TextView tempText;
	Button deleteButton;
	RelativeLayout lineLayout;

	AdvanceItemHolder(AirAdvanceListAdapter adapter) {
		this.adapter = adapter;
	}
}
