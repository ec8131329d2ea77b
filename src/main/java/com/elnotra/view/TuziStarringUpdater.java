/*
 * UI-thread step that writes the fetched detail's starring text into PlaybackController's
 * starringView, reached through TuziDetailFetcher and TuziItemClickListener.
 */
package com.elnotra.view;

import com.elnotra.tuzi.entity.TuziVideoItemBean;

final class TuziStarringUpdater implements Runnable {


    TuziStarringUpdater(TuziDetailFetcher parent, TuziVideoItemBean item) {
        this.parent = parent;
        this.item = item;
    }

    public final void run() {
        parent.parent.parent.starringView.setText(item.getStarring());
    }

    private final TuziDetailFetcher parent;

    final TuziVideoItemBean item;
}
