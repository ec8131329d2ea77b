// Stand-in for twowayview's RecyclerView edition (org.lucasr.twowayview), which no registry serves:
// draws a divider drawable between the items of a horizontal or vertical list.
package org.lucasr.twowayview.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	private final Drawable divider;

	public DividerItemDecoration(Drawable divider) {
		this.divider = divider;
	}

	private static boolean isHorizontal(RecyclerView parent) {
		RecyclerView.LayoutManager lm = parent.getLayoutManager();
		return lm instanceof LinearLayoutManager
				&& ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (parent.getChildAdapterPosition(view) <= 0) {
			outRect.set(0, 0, 0, 0);
		} else if (isHorizontal(parent)) {
			outRect.set(divider.getIntrinsicWidth(), 0, 0, 0);
		} else {
			outRect.set(0, divider.getIntrinsicHeight(), 0, 0);
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		boolean horizontal = isHorizontal(parent);
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (parent.getChildAdapterPosition(child) <= 0) {
				continue;
			}
			if (horizontal) {
				int right = child.getLeft();
				divider.setBounds(right - divider.getIntrinsicWidth(), child.getTop(), right, child.getBottom());
			} else {
				int bottom = child.getTop();
				divider.setBounds(child.getLeft(), bottom - divider.getIntrinsicHeight(), child.getRight(), bottom);
			}
			divider.draw(c);
		}
	}
}
