package com.ixtetro.airadvancedset;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Keeps the chosen temperature readable on the closed spinner.
 */
final class TempSelectedListener implements AdapterView.OnItemSelectedListener {
	private final AIRAdvanceSetActivity activity;

	TempSelectedListener(AIRAdvanceSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The closed spinner's text follows the remote's style, so it stays readable.
		if (view instanceof TextView) {
			((TextView) view).setTextColor(activity.blackStyle ? Color.WHITE : Color.BLACK);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
