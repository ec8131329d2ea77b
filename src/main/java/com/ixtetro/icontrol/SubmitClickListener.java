package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Sends the suggestion once its title and details pass checkInput.
 */
final class SubmitClickListener extends BaseClickListener {
	final TiQiaCloudSuggestActivity activity;

	SubmitClickListener(TiQiaCloudSuggestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		if (activity.checkInput()) {
			activity.submitSuggest();
		}
	}
}
