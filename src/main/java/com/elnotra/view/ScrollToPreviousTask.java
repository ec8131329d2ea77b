/*
 * Scrolls the episode strip to the item before the tapped header, keeping that neighbour in view.
 * ItemClickListener posts it to run after the redraw.
 */
package com.elnotra.view;

import org.lucasr.twowayview.TwoWayLayoutManager;

final class ScrollToPreviousTask implements Runnable {

	final ItemClickListener itemListener;
	final int position;

	ScrollToPreviousTask(ItemClickListener paramBeanPublishTask, int position) {
		itemListener = paramBeanPublishTask;
		this.position = position;
	}

	@Override
	public final void run() {
		((TwoWayLayoutManager)itemListener.adapter.listView.getLayoutManager()).scrollToPosition(position);
	}

}
