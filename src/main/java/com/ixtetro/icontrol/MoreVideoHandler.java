/*
 * Applies a load result. A non-empty list sets the activity's view state to 1, and a null or empty
 * list sets it to -1. Either way it clears loadingFlag, so scrolling can trigger another page, and
 * then it tells the adapter that the data changed.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class MoreVideoHandler extends Handler {
    final TuziVideoMoreActivity activity;

    MoreVideoHandler(TuziVideoMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        List list = (List) message.obj;
        if (list != null && list.size() != 0) {
            if (activity.hasMore && activity.page != 2) {
                activity.updateViewState(1);
            } else {
                activity.updateViewState(1);
            }
        } else {
            activity.updateViewState(-1);
        }
        activity.loadingFlag = false;
        activity.videoAdapter.notifyDataSetChanged();
    }
}
