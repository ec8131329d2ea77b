/*
 * Receives the result of a remote search for RemotesLibActivity and stores the list in
 * cloudRemotes. It then posts a code that tells the handler whether to replace the shown list or
 * append to it. cloudFirst comes from the caller: true gives 100, which replaces the cloud
 * adapter's list, and false gives 101, which appends to it as the next page. The keyword of the
 * search is recorded afterwards for later duplicate checks.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.util.KeyNameUtil;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.RemoteSearchCallback;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

final class RemoteListCallback implements RemoteSearchCallback {

    final RemotesLibActivity activity;
    final boolean cloudFirst;
    final String keyword;

    RemoteListCallback(RemotesLibActivity activity1, boolean cloudFirst, String keys) {
        activity = activity1;
        this.cloudFirst = cloudFirst;
        keyword = keys;
    }

    @Override
    public final void onSearchResult(int i, List<Remote> list, boolean flag) {
        Message message = new Message();
        if (i == 10000 && list != null) {
            KeyNameUtil.processRemotes(list);
            // Both codes leave cloudRemotes holding only the latest batch, and the handler decides
            // whether that batch replaces or extends the list.
            if (cloudFirst) {
                message.what = 100;
                Logger.debug("RemotesLibActivity", "获取遥控器数据成功.........");
            } else {
                message.what = 101;
            }
            activity.cloudRemotes = list;
        } else {
            // The handler has no branch for -1, so a failed search only dismisses the loading
            // dialog, and cloudRemotes keeps its previous value.
            message.what = -1;
        }
        // isDataOver is updated even on failure, taking the flag that the search reported.
        activity.isDataOver = flag;
        if (!activity.isDestroyed()) {
            activity.handler.sendMessage(message);
        }
        // The keyword is stored whatever the outcome. SearchClickListener4 compares new input
        // against it and skips a search for the same text.
        activity.currentKeyword = keyword;
    }
}
