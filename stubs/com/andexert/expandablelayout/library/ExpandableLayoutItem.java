// Stand-in for the ExpandableLayout library (com.andexert.expandablelayout.library), which no
// registry serves: a row whose first child is its header and whose second child is its content,
// shown only while the row is open. Rows are found by their tag, the class name.
package com.andexert.expandablelayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ExpandableLayoutItem extends LinearLayout {

	/** Whether the last close came from the user rather than from another row opening. */
	public boolean closeByUser = true;

	private boolean opened;

	public ExpandableLayoutItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setTag(ExpandableLayoutItem.class.getName());
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View content = getChildAt(1);
		if (content != null) {
			content.setVisibility(opened ? VISIBLE : GONE);
		}
	}

	public boolean isOpened() {
		return opened;
	}

	public void show() {
		opened = true;
		getChildAt(1).setVisibility(VISIBLE);
	}

	public void hide() {
		opened = false;
		getChildAt(1).setVisibility(GONE);
	}
}
