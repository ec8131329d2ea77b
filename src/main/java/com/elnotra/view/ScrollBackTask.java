/*
 * Scrolls the episode strip to the item just before the tapped header when that header was the
 * first visible one. ItemClickListener posts it so it runs after the redraw.
 */
package com.elnotra.view;

import org.lucasr.twowayview.TwoWayLayoutManager;

final class ScrollBackTask implements Runnable {
	final ItemClickListener itemListener;
	final int position;

	ScrollBackTask(ItemClickListener paramBeanPublishTask, int position) {
		itemListener = paramBeanPublishTask;
		this.position = position;
	}

	@Override
	public final void run() {
		((TwoWayLayoutManager)itemListener.adapter.listView.getLayoutManager()).scrollToPosition(position);
	}

}
