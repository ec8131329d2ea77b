/*
 * Retry handler that hides the not-found view and the confirm and cancel buttons, then shows the
 * test keys. It posts message 101 so MatchMessageHandler reprocesses the current matched list as
 * it does when a page arrives.
 */
package com.ixtetro.icontrol;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

final class RetryMatchClickListener implements OnClickListener {

	final AutoMatchLoadLocalTask parent;

	RetryMatchClickListener(AutoMatchLoadLocalTask p) {
		this.parent = p;
	}

	@Override
	public final void onClick(View v) {
		parent.withOwner.activity.playGoNextAnimation();
		parent.withOwner.activity.layoutTestKey.setVisibility(View.VISIBLE);
		parent.withOwner.activity.layoutNotFoundRemote.setVisibility(View.GONE);

		parent.withOwner.activity.btnConfirm.setVisibility(View.GONE);
		parent.withOwner.activity.btnCancel.setVisibility(View.GONE);

		// The message is handled later on the handler's looper, after this click has returned.
		Message msg = parent.withOwner.activity.matchHandler.obtainMessage(101);
		parent.withOwner.activity.matchHandler.sendMessage(msg);
	}
}
