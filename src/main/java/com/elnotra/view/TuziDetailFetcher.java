/*
 * Worker task that fetches the clicked item's detail by vid, parses it through VideoParser, and
 * posts a TuziStarringUpdater to PlaybackController's handler for the UI thread.
 */
package com.elnotra.view;

import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.impl.VideoApi;
import com.elnotra.tuzi.impl.VideoParser;

final class TuziDetailFetcher implements Runnable {


    TuziDetailFetcher(TuziItemClickListener parent) {
        this.parent = parent;
    }

    public final void run() {
        try {
            VideoApi videoApi = new VideoApi();
            TuziVideoItemBean mDetail = VideoParser.toVideoItem(VideoParser.parseYoukuDetail(VideoApi.getYoukuVideoDetail(parent.item.getVid())));
            parent.parent.handler.post(new TuziStarringUpdater(this, mDetail));
        } catch (Exception ex) {
            return;
        }

    }

    final TuziItemClickListener parent;
}
