/*
 * Turns touches on the screenshot into pan, pinch-zoom and tap, keeping the gesture state
 * (matrices, points, spacing, mode, finger count) on the activity. Each move rebuilds the matrix
 * from savedMatrix, so offsets don't accumulate. A short, still one-finger touch restores the
 * matrix saved at touch-down and passes the point to handleTapEvent. Every event ends by applying
 * the matrix and is consumed.
 */
package com.elnotra.ott;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch on the screenshot: one finger pans (mode 2), two fingers zoom (mode 1), and a short touch
 * that hardly moved taps the box at that point.
 */
final class SnapShotTouchListener implements View.OnTouchListener {

	/**
	 * Milliseconds a touch may last and still count as a tap.
	 */
	private static final long TAP_TIME = 200;

	final SnapShotActivity activity;
	private long downTime;

	SnapShotTouchListener(SnapShotActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Saving the matrix here lets each move apply the whole offset from downPoint to the
			// same starting matrix.
			activity.savedMatrix.set(activity.matrix);
			activity.downPoint.set(event.getX(), event.getY());
			activity.lastPoint.set(event.getX(), event.getY());
			activity.zoomMode = 2;
			activity.pointerCount = 1;
			downTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			activity.lastSpacing = SnapShotActivity.getSpacing(event);
			// Two fingers closer than moveStep keep pan mode, since a tiny starting spacing would
			// make the ratio below huge.
			if (activity.lastSpacing > activity.moveStep) {
				activity.savedMatrix.set(activity.matrix);
				activity.midPoint.set(SnapShotActivity.getMidPoint(event));
				activity.zoomMode = 1;
			}
			activity.pointerCount = 2;
			break;
		case MotionEvent.ACTION_MOVE:
			if (activity.zoomMode == 2) {
				activity.matrix.set(activity.savedMatrix);
				activity.matrix.postTranslate(event.getX() - activity.downPoint.x, event.getY() - activity.downPoint.y);
			} else if (activity.zoomMode == 1 && event.getPointerCount() > 1) {
				activity.currentSpacing = SnapShotActivity.getSpacing(event);
				if (activity.currentSpacing > activity.moveStep) {
					activity.matrix.set(activity.savedMatrix);
					// Scale is relative to the spacing when the second finger went down, e.g. 100
					// px then 150 px gives 1.5 about midPoint, before limitScale is applied.
					float scale = activity.currentSpacing / activity.lastSpacing;
					activity.matrix.postScale(scale, scale, activity.midPoint.x, activity.midPoint.y);
					SnapShotActivity.limitScale(activity);
				}
			}
			activity.lastPoint.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
			boolean still = Math.abs(event.getX() - activity.downPoint.x) < activity.moveStep
					&& Math.abs(event.getY() - activity.downPoint.y) < activity.moveStep;
			// pointerCount stays 2 once a second finger touched, so a pinch never ends as a tap;
			// restoring savedMatrix undoes any small pan.
			if (activity.pointerCount == 1 && still && System.currentTimeMillis() - downTime < TAP_TIME) {
				activity.matrix.set(activity.savedMatrix);
				activity.handleTapEvent(event.getX(), event.getY());
			}
			activity.zoomMode = 0;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			activity.zoomMode = 0;
			break;
		default:
			break;
		}
		activity.snapShotView.setImageMatrix(activity.matrix);
		return true;
	}
}
