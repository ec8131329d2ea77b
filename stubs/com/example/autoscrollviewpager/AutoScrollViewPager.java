// Stand-in for the autoscrollviewpager module (com.example.autoscrollviewpager), which no registry
// serves: a ViewPager that turns to the next page every few seconds.
package com.example.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AutoScrollViewPager extends ViewPager {

	private static final long INTERVAL = 4000L;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			scrollOnce();
			handler.postDelayed(this, INTERVAL);
		}
	};

	private boolean cycle;
	private boolean stopScrollWhenTouch;
	private boolean borderAnimation;
	private boolean autoScrolling;

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** After the last page the next turn goes back to the first. */
	public void enableCycle() {
		cycle = true;
	}

	/** A touch holds the pages until it ends. */
	public void enableStopScrollWhenTouch() {
		stopScrollWhenTouch = true;
	}

	/** The turn from the last page back to the first is animated too. */
	public void enableBorderAnimation() {
		borderAnimation = true;
	}

	public void startAutoScroll() {
		autoScrolling = true;
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, INTERVAL);
	}

	private void scrollOnce() {
		if (getAdapter() == null || getAdapter().getCount() < 2) {
			return;
		}
		int next = getCurrentItem() + 1;
		if (next < getAdapter().getCount()) {
			setCurrentItem(next, true);
		} else if (cycle) {
			setCurrentItem(0, borderAnimation);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (stopScrollWhenTouch && autoScrolling) {
			int action = ev.getActionMasked();
			if (action == MotionEvent.ACTION_DOWN) {
				handler.removeCallbacks(scrollTask);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				handler.postDelayed(scrollTask, INTERVAL);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}
}
