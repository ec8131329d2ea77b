/*
 * Stores the tapped position as the pending index and derives the matching AC mode from it.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.entity.TempMode;

final class WindSelectedListener implements AdapterView.OnItemClickListener {
	WindSelectedListener(DiyStepTwoActivity activity) {
		this.activity = activity;
	}

	final DiyStepTwoActivity activity;

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.pendingIndex = position;
		activity.acMode = TempMode.AcMode.fromIndex(activity.pendingIndex);
		// Indexes 3 and 4 preset the temperature to 20 and 26; any other position keeps the
		// current acTemp.
		if (activity.pendingIndex == 3) {
			activity.acTemp = 20;
		} else if (activity.pendingIndex == 4) {
			activity.acTemp = 26;
		}
	}
}
