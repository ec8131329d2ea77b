/*
 * Draws a translucent dark circle over its children that grows from the touch point while a finger
 * is down. Touch handling only records where and when the press began, and clears it on release.
 * dispatchDraw computes the radius from the elapsed time and keeps requesting frames until the
 * circle reaches full size.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Frame around a button that draws a spreading ripple from the touch point while it is pressed.
 */
public class MaterialRippleLayout extends FrameLayout {

    private static final long RIPPLE_DURATION = 300L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX;
    private float touchY;
    /**
     * -1 means no press; any value from zero up is the press start time in milliseconds.
     */
    private long touchTime = -1;

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.argb(60, 0, 0, 0));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
            touchTime = System.currentTimeMillis();
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchTime = -1;
            invalidate();
        }
        // Returning false leaves every touch to the child, so the ripple only watches the events.
        return false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (touchTime >= 0) {
            // For example, 150 ms into a press on a 200 by 100 view, progress is 0.5 and the
            // radius is 100; from 300 ms on, the radius stays at 200.
            float progress = Math.min(1f, (System.currentTimeMillis() - touchTime) / (float) RIPPLE_DURATION);
            canvas.drawCircle(touchX, touchY, Math.max(getWidth(), getHeight()) * progress, paint);
            if (progress < 1f) {
                postInvalidateOnAnimation();
            }
        }
    }
}
