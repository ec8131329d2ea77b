/*
 * Posted through view.post after scrolling goes idle, this scrolls the strip back to the first
 * visible item; only the position it is given differs from ScrollForwardRunnable.
 */
package com.elnotra.ott;

import android.support.v7.widget.RecyclerView;

import org.lucasr.twowayview.TwoWayLayoutManager;

final class ScrollToCurrentRunnable implements Runnable {
	
	final CategoryScrollListener owner;
	final RecyclerView recyclerView;
	final int position;
	
	ScrollToCurrentRunnable(CategoryScrollListener owner, RecyclerView recyclerView, int position) {
		this.owner = owner;
		this.recyclerView = recyclerView;
		this.position = position;
	}

	@Override
	public final void run() {
		((TwoWayLayoutManager)recyclerView.getLayoutManager()).scrollToPosition(position);	
	}
}
