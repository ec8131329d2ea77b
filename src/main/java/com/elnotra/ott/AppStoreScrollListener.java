/*
 * Records the index of the last visible row in the activity's itemCount during scrolling. Once
 * scrolling stops, it either asks the activity to load more or refreshes the activity's adapter.
 */
package com.elnotra.ott;

import android.widget.AbsListView;

final class AppStoreScrollListener implements AbsListView.OnScrollListener {
    final AppStoreActivity activity;

    AppStoreScrollListener(AppStoreActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored.
     */
    AppStoreScrollListener(AppStoreActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: a first visible row of 10 with 5 rows visible gives 14.
        activity.itemCount = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // loadMore runs only when that last-visible index is the list's last row.
                // Otherwise the list is just redrawn.
                if (activity.itemCount == view.getCount() - 1) {
                    activity.loadMore();
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
