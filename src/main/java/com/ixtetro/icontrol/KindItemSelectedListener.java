/*
 * Shows or hides the suggestion page's notice according to the selected kind.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

/**
 * The suggestion kind: the notice shows while the kind is a remote request (type 1).
 */
final class KindItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final TiQiaCloudSuggestActivity activity;
	final int[] suggestTypes;

	KindItemSelectedListener(TiQiaCloudSuggestActivity activity, int[] suggestTypes) {
		this.activity = activity;
		this.suggestTypes = suggestTypes;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// suggestTypes is read by spinner position, so it needs one type per entry in the same
		// order; for example, with {0, 1}, picking the second entry shows the notice.
		activity.noticeView.setVisibility(suggestTypes[position] == 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		// When nothing is selected, the notice is hidden.
		activity.noticeView.setVisibility(View.GONE);
	}
}
