// Stand-in for the ExpandableLayout library (com.andexert.expandablelayout.library), which no
// registry serves: a list whose tapped row opens after the item click listener has run, closing
// the row that was open before.
package com.andexert.expandablelayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ExpandableLayoutListView extends ListView {

	private int openedPosition = -1;

	public ExpandableLayoutListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Records the row that the adapter has opened while binding. */
	public void setOpenedPosition(int position) {
		openedPosition = position;
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		boolean handled = super.performItemClick(view, position, id);
		ExpandableLayoutItem item = (ExpandableLayoutItem) view.findViewWithTag(ExpandableLayoutItem.class.getName());
		if (item == null) {
			return handled;
		}
		if (item.isOpened()) {
			item.hide();
			item.closeByUser = true;
			openedPosition = -1;
			return true;
		}
		View previous = openedPosition == -1 ? null : getChildAt(openedPosition - getFirstVisiblePosition());
		if (previous != null && previous != view) {
			ExpandableLayoutItem previousItem = (ExpandableLayoutItem) previous.findViewWithTag(ExpandableLayoutItem.class.getName());
			if (previousItem != null && previousItem.isOpened()) {
				previousItem.hide();
				previousItem.closeByUser = false;
			}
		}
		item.show();
		openedPosition = position;
		return true;
	}
}
