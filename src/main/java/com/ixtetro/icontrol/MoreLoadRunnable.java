/*
 * Loads one page of the activity's video list and posts the whole accumulated list back through
 * the activity's load handler. It raises loadingFlag before the request, which keeps
 * MoreScrollListener from starting another load, and it updates hasMore and page from the response
 * so the next run fetches the following page.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.tuzi.entity.TuziVideoBean;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.tuzi.impl.VideoApi;
import com.elnotra.tuzi.impl.VideoParser;

import java.util.ArrayList;

final class MoreLoadRunnable implements Runnable {
    final TuziVideoMoreActivity activity;

    MoreLoadRunnable(TuziVideoMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Message message = new Message();
        try {
            activity.loadingFlag = true;
            VideoSource source = BaseRemoteActivity.currentVideoSource;
            new VideoApi();
            TuziVideoBean bean = VideoParser.parseVideoList(source,
                    VideoApi.getVideoList(BaseRemoteActivity.currentVideoSource, activity.category, activity.page, 21,
                            activity.type, activity));
            if (bean != null && bean.getData().getList().size() > 0) {
                activity.videoItems.addAll(bean.getData().getList());
                // The page count arrives as a string. With pages "3", a request for page 2 sets
                // hasMore and moves page to 2 + 1 = 3, and the request for page 3 then ends
                // paging.
                if (activity.page == Integer.valueOf(bean.getData().getPages()).intValue()) {
                    activity.hasMore = false;
                } else {
                    activity.hasMore = true;
                    activity.page = Integer.valueOf(bean.getData().getPage()).intValue() + 1;
                }
            } else if (bean == null && activity.page == 1) {
                activity.videoItems = new ArrayList<>();
            }
            message.what = 0;
            // obj carries the whole list so far, not just this page.
            message.obj = activity.videoItems;
            activity.loadHandler.sendMessage(message);
        } catch (Exception e) {
            // A null obj marks failure. Any exception lands here, including a page count that is
            // not a number.
            message.what = 0;
            message.obj = null;
            activity.loadHandler.sendMessage(message);
            e.printStackTrace();
        }
    }
}
