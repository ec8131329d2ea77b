package com.ixtetro.icontrol;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;

/**
 * Cancel action of assisted matching: returns to the key-testing layout and resumes matching from
 * curMatchedIndex.
 */
final class MatchOnceClickListener implements OnClickListener {

	final MatchStartClickListener parent;

	MatchOnceClickListener(MatchStartClickListener p) {
		this.parent = p;
	}

	@Override
	public final void onClick(View v) {
		AutoMatchRemoteActivity.access$7600(parent.parent.owner.activity);
		parent.parent.owner.activity.stopDiyListening();

		AutoMatchRemoteActivity.access$7700(parent.parent.owner.activity);

		parent.parent.owner.activity.layoutTestKey.setVisibility(View.VISIBLE);
		parent.parent.owner.activity.layoutAssistKey.setVisibility(View.VISIBLE);
		parent.parent.owner.activity.layoutAssistMatch.setVisibility(View.GONE);

		// A true result from access$6900 with FORWARD triggers a fresh fetch of matched
		// controllers.
		if (AutoMatchRemoteActivity.access$6900(parent.parent.owner.activity, MatchDirection.FORWARD))
			parent.parent.owner.activity.getMatchedControllers();

		if ((parent.parent.owner.activity.matchedRemotes != null)
				&& (parent.parent.owner.activity.matchedRemotes.size() != 0)) {
			// A valid index runs from 0 to size - 1 inclusive.
			if ((parent.parent.owner.activity.curMatchedIndex >= 0)
					&& (parent.parent.owner.activity.curMatchedIndex <= parent.parent.owner.activity.matchedRemotes
							.size() - 1)) {
				Remote remote = (Remote) parent.parent.owner.activity.matchedRemotes
						.get(parent.parent.owner.activity.curMatchedIndex);
				Logger.error("AutoMatchRemoteActivity", "@@@@@@@..........remote.id = " + remote.getId());
				AutoMatchRemoteActivity.access$6600(parent.parent.owner.activity, remote);
			} else {
				// Below range, -1 restarts at 0. Above range, the index is clamped to the last
				// entry; for example, size 5 and index 7 give 4.
				if (parent.parent.owner.activity.curMatchedIndex < parent.parent.owner.activity.matchedRemotes
						.size() - 1) {
					Logger.error(
							"AutoMatchRemoteActivity",
							"@@@@@@@@@........下载结束后，当前匹配位置还处于底部，则从头匹配，否则继续向前匹配.....curMatchedIndex=0;");
					if (parent.parent.owner.activity.curMatchedIndex == -1) {
						parent.parent.owner.activity.curMatchedIndex = 0;
					}
				} else {
					parent.parent.owner.activity.curMatchedIndex = parent.parent.owner.activity.matchedRemotes.size() - 1;
				}

				parent.parent.owner.activity.gotoExactMatchFailed();
			}

			// Message 107 goes out for valid and clamped indexes alike, but only when
			// matchedRemotes is non-empty.
			Message msg = new Message();
			msg.what = 107;
			parent.parent.owner.activity.matchHandler.sendMessage(msg);
			Logger.info("AutoMatchRemoteActivity",
					"mactchOnce.............#############.............curMatchedIndex = "
							+ parent.parent.owner.activity.curMatchedIndex);
		}
	}
}
