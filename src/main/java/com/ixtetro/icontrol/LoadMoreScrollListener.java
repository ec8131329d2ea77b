/*
 * Scroll listener for the search result grid that asks its owning fragment to load the next page
 * when the user scrolls to the end of the list.
 */
package com.ixtetro.icontrol;

import android.widget.AbsListView;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final TuziVideoSearchFragment fragment;

    LoadMoreScrollListener(TuziVideoSearchFragment tuziVideoSearchFragment) {
        this.fragment = tuziVideoSearchFragment;
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // Load the next page once the last item becomes visible
        if (!this.fragment.loading && this.fragment.hasMore && i + i2 == i3 && i3 != 0) {
            this.fragment.loadNextPage();
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
