/*
 * Receives one page of remotes for the match list, appends it to the activity's matchedRemotes and
 * tells matchHandler the outcome: 101 for a page, 102 when the load returned null.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.RemotesLoadCallback;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

final class AutoMatchRemotesCallback implements RemotesLoadCallback {
	
	final AutoMatchRemoteActivity activity;
	
	AutoMatchRemotesCallback(AutoMatchRemoteActivity amr) {
		activity = amr;
	}

	@Override
	public void onRemotesLoaded(List<Remote> remotes) {
        Message msg = new Message();
        msg.what = -99999;
        if (remotes != null) {
            Logger.debug("AutoMatchRemoteActivity", "getCurPageMatchControllers..............remotes.size = " + remotes.size());
            // The list is created lazily, so the first page works even when no earlier load has
            // run.
            if (activity.matchedRemotes == null) {
                activity.matchedRemotes = new ArrayList<Remote>();
            }
            // Pages accumulate rather than replace each other. With a page size of 20, a page of
            // 20 leaves isWebDataOver false, while a page of 15 or an empty page sets it true.
            activity.matchedRemotes.addAll(remotes);
            
            // A short page means the cloud has no more remotes.
            activity.isWebDataOver = remotes.size() < activity.matchPageInfo.getPage_size();
            
            Logger.warn("AutoMatchRemoteActivity", "getCurPageMatchControllers.......###################..isWebDataOver=" + activity.isWebDataOver);
            msg.what = 101;
        } else {
            msg.what = 102;
        }

        Logger.warn("AutoMatchRemoteActivity", "@@@@@@@@@@@@@@@@@..........msg.what = " + msg.what);
        // Without a matchHandler the result message is dropped, although the list has already been
        // updated.
        if (activity.matchHandler != null) {
            activity.matchHandler.sendMessage(msg);
        }
	}

}
