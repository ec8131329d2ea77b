/*
 * Runs one match attempt after the user leaves the assist-key step. It hides the assist layouts,
 * shows the test-key layout and may load another page of matched remotes. It then either tries the
 * remote at the activity's curMatchedIndex or, when that index is outside the list, clamps the
 * index and reports the exact match as failed. The activity is reached through parent.parent,
 * which is the AutoMatchRetryClickListener and AutoMatchStateRunnable that created this listener;
 * the state value held there gives the match direction.
 */
package com.ixtetro.icontrol;

import android.os.Message;
import android.view.View;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;

final class AutoMatchOnceClickListener implements View.OnClickListener {

    final AutoMatchRetryClickListener parent;

    AutoMatchOnceClickListener(AutoMatchRetryClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        // Sending display and DIY listening are stopped before the screen moves on to the test-key
        // step.
        parent.parent.activity.stopSendingShow();
        parent.parent.activity.stopDiyListening();
        parent.parent.activity.playGoNextAnimation();

        parent.parent.activity.layoutAssistKey
                .setVisibility(View.GONE);
        parent.parent.activity.layoutAssistMatch
                .setVisibility(View.GONE);
        parent.parent.activity.layoutTestKey.setVisibility(View.VISIBLE);

        // The next page is loaded before the list is checked, so newly fetched remotes can be used
        // in this same click.
        if (parent.parent.activity.needLoadNextPage(parent.parent.state)) {
            parent.parent.activity.getMatchedControllers();
        }
        // With a null or empty list, no remote is tried and message 107 is not sent.
        if (parent.parent.activity.matchedRemotes == null
                || parent.parent.activity.matchedRemotes.size() == 0) {
            return;
        }
        // Out of range means below 0 or past the last index; for example, a list of size 5 with
        // index 5 or index -1.
        if (parent.parent.activity.curMatchedIndex < 0
                || parent.parent.activity.curMatchedIndex > parent.parent.activity.matchedRemotes
                .size() - 1) {

            // Going forward, an index of -1 restarts at 0 and other negative values are left
            // unchanged, while an index past the end is clamped to the last item (5 of size 5
            // becomes 4); any other direction resets the index to 0.
            if (parent.parent.state == MatchDirection.FORWARD) {
                if (parent.parent.activity.curMatchedIndex < parent.parent.activity.matchedRemotes
                        .size() - 1) {
                    Logger.error(
                            "AutoMatchRemoteActivity",
                            "@@@@@@@@@........下载结束后，当前匹配位置还处于底部，则从头匹配，否则继续向前匹配.....curMatchedIndex=0;");
                    if (parent.parent.activity.curMatchedIndex == -1) {
                        parent.parent.activity.curMatchedIndex = 0;
                    }
                } else {
                    parent.parent.activity.curMatchedIndex = parent.parent.activity.matchedRemotes
                            .size() - 1;
                }
            } else {
                parent.parent.activity.curMatchedIndex = 0;
            }

            // After clamping, this path reports failure instead of matching a remote.
            parent.parent.activity
                    .gotoExactMatchFailed();
        } else {
            Remote remote = parent.parent.activity
                    .matchedRemotes
                    .get(parent.parent.activity.curMatchedIndex);
            Logger.error(
                    "AutoMatchRemoteActivity",
                    "@@@@@@@..........remote.id = "
                            + remote.getId());
            parent.parent.activity.matchRemote(remote);

        }
        // Sent on both the matchRemote path and the gotoExactMatchFailed path.
        Message msgSave = new Message();
        msgSave.what = 107;
        parent.parent.activity.matchHandler
                .sendMessage(msgSave);
        Logger.info(
                "AutoMatchRemoteActivity",
                "mactchOnce.............#############.............curMatchedIndex = "
                        + parent.parent.activity.curMatchedIndex);
    }
}
