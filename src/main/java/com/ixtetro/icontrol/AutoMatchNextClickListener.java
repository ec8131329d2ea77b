/*
 * Click handler that advances matching to the remote at the activity's curMatchedIndex, using the
 * direction stored in the AutoMatchStateRunnable it wraps. It may first load another page. It then
 * either shows the current remote's test keys or clamps the index and reports an exact-match
 * failure, and finally sends message 107 to matchHandler.
 */
package com.ixtetro.icontrol;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;

final class AutoMatchNextClickListener implements OnClickListener {
	
	final AutoMatchStateRunnable withBinder;

	AutoMatchNextClickListener(AutoMatchStateRunnable asr) {
		withBinder = asr;
	}

	@Override
	public void onClick(View v) {
			withBinder.activity.stopSendingShow();
            withBinder.activity.layoutTestKey.setVisibility(View.VISIBLE);
            withBinder.activity.layoutAssistMatch.setVisibility(View.GONE);
            // needLoadNextPage receives the stored direction and decides whether another page must
            // be fetched before the index is used.
            if (withBinder.activity.needLoadNextPage(withBinder.state)) {
            	withBinder.activity.getMatchedControllers();
            }

            // With no remotes at all, nothing is sent, not even 107.
            if (withBinder.activity.matchedRemotes == null || withBinder.activity.matchedRemotes.size() == 0) {
                return;
            }
            if (withBinder.activity.curMatchedIndex >= 0 && withBinder.activity.curMatchedIndex <= (withBinder.activity.matchedRemotes.size() - 1)) {
                Remote r = withBinder.activity.matchedRemotes.get(withBinder.activity.curMatchedIndex);
                Logger.error("AutoMatchRemoteActivity", "@@@@@@@..........remote.id = " + r.getId());
                withBinder.activity.updateTestKeys(r);
            } else {
            	// Out of range means below 0 or at or past the end. Going forward, an index past
            	// the end, e.g. 5 with 5 remotes, is pulled back to 4, while -1 becomes 0; any
            	// other direction resets the index to 0.
            	if (withBinder.state == MatchDirection.FORWARD) {
            		if (withBinder.activity.curMatchedIndex < (withBinder.activity.matchedRemotes.size() - 1)) {
            			Logger.error("AutoMatchRemoteActivity", "@@@@@@@@@........下载结束后，当前匹配位置还处于底部，则从头匹配，否则继续向前匹配.....curMatchedIndex=0;");
            			if (withBinder.activity.curMatchedIndex == -1) {
            				withBinder.activity.curMatchedIndex = 0;
            			}
            		} else {
            			withBinder.activity.curMatchedIndex = withBinder.activity.matchedRemotes.size() - 1;
            		}
            		
            	} else {
            		withBinder.activity.curMatchedIndex = 0;
            	}

                withBinder.activity.gotoExactMatchFailed();
            }
            
            // 107 is sent whether or not the index was in range.
            Message msg = new Message();
            msg.what = 107;
            withBinder.activity.matchHandler.sendMessage(msg);
            
            Logger.warn("AutoMatchRemoteActivity", "mactchOnce.............#############.............curMatchedIndex = " + withBinder.activity.curMatchedIndex);
	}

}
