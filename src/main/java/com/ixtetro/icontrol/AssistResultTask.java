/*
 * Applies an assisted-match reply on the handler's thread. A code of 10000 with a non-empty mark
 * list resets the activity's page state and replaces brandNumbers with the returned marks. It then
 * moves each loaded matching remote that was not returned into the power-key wrong marks, and
 * requests a fresh match page in the test-key state. Any other code, or a null or empty list,
 * clears brandNumbers and shows the assist-failure state.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.Iterator;
import java.util.List;

final class AssistResultTask implements Runnable {

    final AssistResultCallback owner;
    final int resultCode;
    /**
     * Holds the List<String> passed in by AssistResultCallback, kept as a raw list here; its
     * elements go into brandNumbers unchanged.
     */
    final List remoteMarks;

    AssistResultTask(AssistResultCallback assistresultcallback, int resultCode, List remoteMarks) {
        this.owner = assistresultcallback;
        this.resultCode = resultCode;
        this.remoteMarks = remoteMarks;
    }

    @Override
    public final void run() {
        // 结果码 10000 时使用返回的遥控器列表
        if (resultCode == 10000) {
            if (remoteMarks != null && remoteMarks.size() > 0) {
                owner.handler.activity.pageInfo.setFailedKeys(null);
                owner.handler.activity.pageInfo.setNext_key(0);
                // next_key is set to 0 first, so getNextKey works from a reset page state instead
                // of the previous key.
                owner.handler.activity.pageInfo.setNext_key(owner.handler.activity.dataManager.getNextKey(owner.handler.activity.pageInfo));
                owner.handler.activity.pageInfo.setOkMarks(null);
                owner.handler.activity.pageInfo.setRemote_source(1);
                if (owner.handler.activity.pageInfo.getWrongMarks() != null)
                    owner.handler.activity.pageInfo.getWrongMarks().clear();

                // brandNumbers is replaced, not merged, so marks from an earlier reply do not
                // carry over into this one.
                owner.handler.activity.brandNumbers.clear();
                owner.handler.activity.brandNumbers.addAll(remoteMarks);

                // The filter below reads the new brandNumbers, so it must run after the addAll
                // above.
                if (owner.handler.activity.matchingRemotes != null && owner.handler.activity.matchingRemotes.size() > 0) {
                    Remote remote;
                    for (Iterator iterator = owner.handler.activity.matchingRemotes.iterator(); iterator.hasNext(); ) {
                        remote = (Remote) iterator.next();
                        // Each current matching remote whose id is not among the returned marks is
                        // passed to addPowerKeyWrongMarks with pageInfo.
                        if (!owner.handler.activity.brandNumbers.contains(remote.getId()))
                            ExactMatchRemoteActivity.addPowerKeyWrongMarks(owner.handler.activity.pageInfo, remote);
                    }

                }
                // matchingRemotes is cleared only after the loop has used it, so requestMatchPage
                // starts with no remotes loaded.
                owner.handler.activity.matchingRemotes = null;
                owner.handler.activity.requestMatchPage();
                owner.handler.activity.showState(ShowState.SHOWTESTKEY);
            } else {
                // A null or empty list is handled the same way as a code other than 10000.
                owner.handler.activity.brandNumbers.clear();
                owner.handler.activity.showState(ShowState.ASSISTFAIL);
            }
        } else {
            owner.handler.activity.brandNumbers.clear();
            owner.handler.activity.showState(ShowState.ASSISTFAIL);
        }

    }
}
