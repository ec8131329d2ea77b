/*
 * Scroll listener that calls startSearchThread with false whenever scrolling stops with the last
 * list item visible.
 */
package com.ixtetro.icontrol;

import android.widget.AbsListView;

final class ScrollEndListener implements AbsListView.OnScrollListener {
    final RemotesLibActivity activity;

    ScrollEndListener(RemotesLibActivity remoteslibactivity) {
        activity = remoteslibactivity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Unlike LoadMoreScrollListener2, this has no end-of-data guard, so every stop at the
        // bottom starts a search.
        if (scrollState == 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
            RemotesLibActivity.startSearchThread(activity, false);
        }
    }
}
