/*
 * Scrolls the episode strip to the last full window, total items minus visible count, when
 * ItemClickListener finds the tapped header near the end.
 */
package com.elnotra.view;

import org.lucasr.twowayview.TwoWayLayoutManager;

final class ScrollToEndTask implements Runnable {

	final ItemClickListener itemListener;
	final int position;

	ScrollToEndTask(ItemClickListener paramBeanPublishTask, int position) {
		itemListener = paramBeanPublishTask;
		this.position = position;
	}

	@Override
	public final void run() {
		((TwoWayLayoutManager)itemListener.adapter.listView.getLayoutManager()).scrollToPosition(position);
	}

}
