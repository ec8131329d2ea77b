/*
 * Starts the next page load while scrolling. It does so once the last row is visible, no load is
 * running and the previous response reported more pages.
 */
package com.ixtetro.icontrol;

import android.widget.AbsListView;

final class MoreScrollListener implements AbsListView.OnScrollListener {
    final TuziVideoMoreActivity activity;

    MoreScrollListener(TuziVideoMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page once the end of the list is reached
        if (!activity.loadingFlag && activity.hasMore && firstVisibleItem + visibleItemCount == totalItemCount
                && totalItemCount != 0) {
            // For example, first visible 10 plus 11 visible rows equals 21 total, so the load
            // starts. totalItemCount != 0 keeps an empty list from matching, since 0 + 0 == 0.
            activity.loadVideos();
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {}
}
