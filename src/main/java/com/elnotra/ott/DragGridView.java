/*
 * Lets the user drag an app cell of the grid after a long press: startDrag picks the cell under
 * the last down point, onTouchEvent moves it with the finger and reports when it crosses the top
 * edge, and stopDrag restores it and reports a move or an uninstall. The drag flag is static, so
 * every instance shares it, and while it is set the grid intercepts all touches. startDrag relies
 * on the down point that onInterceptTouchEvent records, so a down event must come first.
 */
package com.elnotra.ott;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * 可拖动的应用格子: after a long press the app under the finger follows it; dropped on another cell
 * it moves there, dropped above the grid (on the dustbin that replaces the header) it is to be
 * uninstalled.
 */
public class DragGridView extends GridView {

	/**
	 * Static, so one flag serves all instances; other code reads it through isDragging.
	 */
	private static boolean dragging = false;

	private ItemMoveListener reorderListener;
	private DataRefreshListener changeListener;
	private UninstallListener uninstallListener;
	private ConnectionStateCallback stateListener;

	/**
	 * Touch-down point in view coordinates: startDrag picks its cell here, and the dragged cell's
	 * offset is measured from it.
	 */
	private int downX;
	private int downY;
	private int dragPosition = INVALID_POSITION;
	private View dragView;
	private boolean overDustbin = false;

	public DragGridView(Context context) {
		super(context);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public static boolean isDragging() {
		return dragging;
	}

	public final void setOnReorderListener(ItemMoveListener listener) {
		reorderListener = listener;
	}

	public final void setOnChangeListener(DataRefreshListener listener) {
		changeListener = listener;
	}

	public final void setOnUninstallListener(UninstallListener listener) {
		uninstallListener = listener;
	}

	public final void setOnStateListener(ConnectionStateCallback listener) {
		stateListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = (int) ev.getX();
			downY = (int) ev.getY();
		}
		// While dragging, every event is intercepted so that it reaches onTouchEvent here and not
		// the children.
		return dragging || super.onInterceptTouchEvent(ev);
	}

	/**
	 * 开始拖动按下位置的应用
	 * @return 是否开始
	 */
	final boolean startDrag() {
		int position = pointToPosition(downX, downY);
		if (!isAppCell(position)) {
			return false;
		}
		dragPosition = position;
		// The child index is the adapter position minus the first visible position, e.g. position
		// 7 with first visible position 4 is child 3.
		dragView = getChildAt(position - getFirstVisiblePosition());
		dragView.setAlpha(0.5f);
		dragging = true;
		overDustbin = false;
		if (changeListener != null) {
			changeListener.onDataRefresh();
		}
		return true;
	}

	/**
	 * 是否应用格子: the fold and unfold cells carry a String tag
	 */
	private boolean isAppCell(int position) {
		View cell = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
		return cell != null && !(cell.getTag() instanceof String);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!dragging) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (dragView != null) {
				dragView.setTranslationX(ev.getX() - downX);
				dragView.setTranslationY(ev.getY() - downY);
			}
			// A negative y lies above the grid's top edge. The state listener hears only changes
			// of this state, not every move.
			boolean over = ev.getY() < 0;
			if (over != overDustbin) {
				overDustbin = over;
				if (stateListener != null) {
					stateListener.onConnectionState(over);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only ACTION_UP counts as a drop; a cancel just puts the cell back.
			stopDrag((int) ev.getX(), (int) ev.getY(), ev.getAction() == MotionEvent.ACTION_UP);
			break;
		default:
			break;
		}
		return true;
	}

	private void stopDrag(int x, int y, boolean dropped) {
		dragging = false;
		if (dragView != null) {
			dragView.setAlpha(1f);
			dragView.setTranslationX(0);
			dragView.setTranslationY(0);
			dragView = null;
		}
		int from = dragPosition;
		dragPosition = INVALID_POSITION;
		// A drop over the dustbin never reorders. E.g. dragged from 3 and released on app cell 5
		// gives onItemMove(3, 5), then onUninstallResult(false, 3).
		boolean uninstall = dropped && overDustbin;
		if (dropped && !uninstall) {
			int to = pointToPosition(x, y);
			if (to != from && isAppCell(to) && reorderListener != null) {
				reorderListener.onItemMove(from, to);
			}
		}
		// The uninstall listener hears every end of a drag, cancels included, with the start
		// position.
		if (uninstallListener != null) {
			uninstallListener.onUninstallResult(uninstall, from);
		}
	}
}
