/*
 * Every edit of the details field ends in afterTextChanged, which rewrites the counter; the other
 * two callbacks do nothing.
 */
package com.ixtetro.icontrol;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the 300 characters of the details are typed.
 */
final class DetailsTextWatcher implements TextWatcher {
	final TiQiaCloudSuggestActivity activity;

	DetailsTextWatcher(TiQiaCloudSuggestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// The count is the field's whole length, so 42 characters show "42/300".
		activity.detailsInfoText.setText(s.length() + "/300");
	}
}
