/*
 * Handles a drag-reorder of the app grid by moving one entry in the controller's channel list,
 * mirroring that list into activity.items, and telling the remote side about the move on a
 * background thread before redrawing.
 */
package com.elnotra.ott;

import java.util.Collections;

final class AppListReorderListener implements ItemMoveListener {
	
	final WifiMainActivity activity;
	
	AppListReorderListener(WifiMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemMove(int fromPosition, int toPosition) {
		try {
			// The move runs only when the channel list exists and both positions are no greater
			// than its size.
			if (activity.controller.getChannels() !=null && activity.controller.getChannels().size() >= fromPosition && activity.controller.getChannels().size() >= toPosition) {
				// Shifts the item through adjacent swaps; from 1 to 4 swaps (1,2), (2,3), (3,4),
				// leaving the moved item at 4 and the items that were at 2–4 one slot earlier.
				if(fromPosition < toPosition){
					for (int i = fromPosition; i < toPosition; i++) {
						Collections.swap(activity.controller.getChannels(), i, i + 1); 
					}
				}
				else if(fromPosition > toPosition){
					for (int i = fromPosition; i > toPosition; i--) {
						Collections.swap(activity.controller.getChannels(), i, i - 1);
					}
				}
				// items is replaced only when there is something to copy, so an empty channel list
				// leaves the displayed items as they were.
				if (activity.controller.getChannels().size() > 0) {
					activity.items.clear();
					activity.items.addAll(activity.controller.getChannels());				
				}
				new Thread(new MoveAppRunnable(this, fromPosition, toPosition)).start();
				activity.adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
