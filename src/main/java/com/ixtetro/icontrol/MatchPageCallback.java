package com.ixtetro.icontrol;

import com.ixtetro.icontrol.entity.PageInfo;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.RemotesLoadCallback;

import java.util.HashMap;
import java.util.List;

/**
 * A page of candidate remotes for the key type under test, handled on the UI thread. A new page
 * starts the test over at its first remote; a prefetched page (refreshReceived) is only queued.
 * When no remote has the key type, the type counts as failed and the next type is asked for.
 */
final class MatchPageCallback implements RemotesLoadCallback {
    final ExactMatchRemoteActivity activity;
    final PageInfo pageInfo;
    final boolean refreshReceived;

    MatchPageCallback(ExactMatchRemoteActivity activity, PageInfo pageInfo, boolean refreshReceived) {
        this.activity = activity;
        this.pageInfo = pageInfo;
        this.refreshReceived = refreshReceived;
    }

    @Override
    public final void onRemotesLoaded(final List<Remote> remotes) {
        activity.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isDestroyed()) {
                    return;
                }
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                if (remotes == null || remotes.size() == 0) {
                    if (!refreshReceived) {
                        activity.markCurrentKeyFailed();
                        activity.requestMatchPage();
                    }
                    return;
                }
                if (!refreshReceived) {
                    activity.resetMatching();
                    activity.matchingRemotes = null;
                    activity.matchingRemoteMap = new HashMap<String, Remote>();
                }
                activity.addInMatchingRemotes(remotes);
                if (!refreshReceived) {
                    for (Remote remote : remotes) {
                        activity.matchingRemoteMap.put(remote.getId(), remote);
                    }
                    // From index -1 this moves to the first remote and shows its first key.
                    activity.goNextKey(null);
                }
            }
        });
    }
}
