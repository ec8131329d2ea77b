/*
 * Undo button of the exact matching screen: it undoes the key type of the last confirmed mark,
 * recomputes the next key to test and requests the match page again.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.ixtetro.icontrol.entity.KeyMark;

import java.util.List;

/**
 * Undo: forgets the answers given for the key type confirmed last and tests that type again.
 */
final class UndoClickListener extends BaseClickListener {
    final ExactMatchRemoteActivity activity;

    UndoClickListener(ExactMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        List<KeyMark> okMarks = activity.pageInfo.getOkMarks();
        // A null or empty list means nothing has been confirmed, so the page stays as it is.
        if (okMarks == null || okMarks.size() == 0) {
            return;
        }
        activity.removeMarksOfKeyType(okMarks.get(okMarks.size() - 1).getKey_type());
        // The next key is computed after the removal, so the data manager sees the page without
        // the undone marks.
        activity.pageInfo.setNext_key(activity.dataManager.getNextKey(activity.pageInfo));
        activity.resetMatching();
        activity.requestMatchPage();
    }
}
