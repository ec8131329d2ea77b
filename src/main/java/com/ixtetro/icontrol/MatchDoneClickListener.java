package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Done: stepping stops and the remote under test is fetched and saved; the handler then finishes
 * the match.
 */
final class MatchDoneClickListener extends BaseClickListener {
	final AutoMatchRemoteActivity activity;

	MatchDoneClickListener(AutoMatchRemoteActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void onViewClick(View v) {
		if (activity.finishListener != null) {
			activity.finishListener.stop();
		}
		activity.getMatchedControllerData();
	}
}
