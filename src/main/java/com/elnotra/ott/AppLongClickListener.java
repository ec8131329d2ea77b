package com.elnotra.ott;

import android.view.View;
import android.view.ViewParent;

/**
 * 长按应用开始拖动: the grid holding the cell starts dragging the cell under the finger.
 */
final class AppLongClickListener implements View.OnLongClickListener {

	final AppGridAdapter adapter;

	AppLongClickListener(AppGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final boolean onLongClick(View v) {
		ViewParent parent = v.getParent();
		while (parent != null && !(parent instanceof DragGridView)) {
			parent = parent.getParent();
		}
		if (parent == null) {
			return false;
		}
		return ((DragGridView) parent).startDrag();
	}
}
