/*
 * Cancel-button handler installed by MatchStartClickListener that leaves assisted DIY matching and
 * returns to testing matched remotes. It stops sending and listening, restores the test layouts
 * and may fetch more controllers. It then either matches the remote at curMatchedIndex, or clamps
 * that index and shows the exact-match failure screen. Either way it posts message 107 so
 * MatchMessageHandler refreshes the test-more state. The activity is reached through
 * MatchStartClickListener, then AutoMatchLoadLocalTask, then its withOwner field.
 */
package com.ixtetro.icontrol;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;

final class MatchOnceClickListener implements OnClickListener {

	final MatchStartClickListener parent;

	MatchOnceClickListener(MatchStartClickListener p) {
		this.parent = p;
	}

	@Override
	public final void onClick(View v) {
		parent.parent.withOwner.activity.stopSendingShow();
		parent.parent.withOwner.activity.stopDiyListening();

		parent.parent.withOwner.activity.playGoNextAnimation();

		parent.parent.withOwner.activity.layoutTestKey.setVisibility(View.VISIBLE);
		parent.parent.withOwner.activity.layoutAssistKey.setVisibility(View.VISIBLE);
		parent.parent.withOwner.activity.layoutAssistMatch.setVisibility(View.GONE);

		// A true result from needLoadNextPage with FORWARD triggers a fresh fetch of matched
		// controllers.
		if (parent.parent.withOwner.activity.needLoadNextPage(MatchDirection.FORWARD))
			parent.parent.withOwner.activity.getMatchedControllers();

		// With no remotes loaded, nothing further happens, not even message 107.
		if ((parent.parent.withOwner.activity.matchedRemotes != null)
				&& (parent.parent.withOwner.activity.matchedRemotes.size() != 0)) {
			// An index inside the list selects the remote to match directly.
			if ((parent.parent.withOwner.activity.curMatchedIndex >= 0)
					&& (parent.parent.withOwner.activity.curMatchedIndex <= parent.parent.withOwner.activity.matchedRemotes
							.size() - 1)) {
				Remote remote = parent.parent.withOwner.activity.matchedRemotes
						.get(parent.parent.withOwner.activity.curMatchedIndex);
				Logger.error("AutoMatchRemoteActivity", "@@@@@@@..........remote.id = " + remote.getId());
				parent.parent.withOwner.activity.matchRemote(remote);
			} else {
				// An out-of-range index is clamped before the failure screen. With 5 remotes, -1
				// becomes 0 and 7 becomes 4; other negative values are left unchanged.
				if (parent.parent.withOwner.activity.curMatchedIndex < parent.parent.withOwner.activity.matchedRemotes
						.size() - 1) {
					Logger.error(
							"AutoMatchRemoteActivity",
							"@@@@@@@@@........下载结束后，当前匹配位置还处于底部，则从头匹配，否则继续向前匹配.....curMatchedIndex=0;");
					if (parent.parent.withOwner.activity.curMatchedIndex == -1) {
						parent.parent.withOwner.activity.curMatchedIndex = 0;
					}
				} else {
					parent.parent.withOwner.activity.curMatchedIndex = parent.parent.withOwner.activity.matchedRemotes.size() - 1;
				}

				parent.parent.withOwner.activity.gotoExactMatchFailed();
			}

			// Message 107 is handled by refreshTestMoreState in MatchMessageHandler.
			Message msg = new Message();
			msg.what = 107;
			parent.parent.withOwner.activity.matchHandler.sendMessage(msg);
			Logger.info("AutoMatchRemoteActivity",
					"mactchOnce.............#############.............curMatchedIndex = "
							+ parent.parent.withOwner.activity.curMatchedIndex);
		}
	}
}
