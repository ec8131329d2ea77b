/*
 * Snaps the horizontal category strip once scrolling stops, using the sign of the last horizontal
 * scroll delta to choose between the next item and the first visible one.
 */
package com.elnotra.ott;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import org.lucasr.twowayview.TwoWayLayoutManager;

final class CategoryScrollListener extends RecyclerView.OnScrollListener {
	
	final TuziVideoCategoryListActivity activity;
	
	CategoryScrollListener(TuziVideoCategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(RecyclerView view, int newState) {
		super.onScrollStateChanged(view, newState);
		
		switch (newState) {
		case RecyclerView.SCROLL_STATE_IDLE:
			int visibleItemCount = view.getChildCount();
			int totalItemCount = view.getLayoutManager().getItemCount();
			int firstvisibleitem = ((TwoWayLayoutManager)view.getLayoutManager()).getFirstVisiblePosition();
			((TwoWayLayoutManager)view.getLayoutManager()).getLastVisiblePosition();
			
			Log.e(TuziVideoCategoryListActivity.logTag,"visibleItemCount" + "     " + visibleItemCount + "    " + "totalItemCount" + "   " + totalItemCount + 
					"    " + "firstvisibleitem" + "   " + firstvisibleitem);
			
			// Worked example: first visible 3, 4 children, 10 items gives 7 < 10, so it snaps; a
			// positive last dx scrolls to 4, zero or negative scrolls back to 3. Near the end of
			// the list no snap happens.
			if(firstvisibleitem + visibleItemCount < totalItemCount)
				if(activity.selectedIndex > 0)
					view.post(new ScrollForwardRunnable(this, view, firstvisibleitem + 1));
				else
					view.post(new ScrollToCurrentRunnable(this, view, firstvisibleitem));		
			break;
		}
	}

	@Override
	public final void onScrolled(RecyclerView view, int dx, int dy) {
		super.onScrolled(view, dx, dy);
		// remember the last horizontal scroll direction
		activity.selectedIndex = dx;
	}
}
