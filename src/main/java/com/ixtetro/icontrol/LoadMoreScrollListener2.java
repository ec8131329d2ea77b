/*
 * Scroll listener for the remotes library list that fetches more cloud remotes for the current
 * keyword when scrolling stops at the bottom of the list.
 */
package com.ixtetro.icontrol;

import android.widget.AbsListView;

import com.ixtetro.icontrol.util.Logger;

final class LoadMoreScrollListener2 implements AbsListView.OnScrollListener {
    final RemotesLibActivity activity;

    LoadMoreScrollListener2(RemotesLibActivity remoteslibactivity) {
        activity = remoteslibactivity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 0 is SCROLL_STATE_IDLE. A fetch starts only when the last item is visible and
        // isDataOver is false, so reaching the end after all data has arrived does nothing.
        if (scrollState == 0 && view.getLastVisiblePosition() == view.getCount() - 1 && !activity.isDataOver) {
            Logger.error("RemotesLibActivity", "弹出等待对话框....................");
            // The loading dialog is shown before the request starts.
            activity.loadingDialog.show();
            RemotesLibActivity.loadMoreCloudRemotes(activity, activity.currentKeyword);
        }
    }
}
