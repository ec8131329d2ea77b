/*
 * Draws three rings that grow from the view's centre out to the shorter half-side while fading
 * out. Each ring runs a third of the 1.8-second cycle behind the one before it. While the view is
 * visible, it schedules its next frame about every 40 ms.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rings that spread from the centre and fade, drawn around the power key being tested.
 */
public class WaterWave extends View {

    private static final int RINGS = 3;
    private static final long PERIOD = 1800L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaterWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        long now = System.currentTimeMillis();
        for (int i = 0; i < RINGS; i++) {
            // The phase runs from 0 to 1 over each period, with ring offsets of 0, 600 and 1200
            // ms; when now mod 1800 is 300, the phases are about 0.17, 0.5 and 0.83.
            float phase = ((now + i * PERIOD / RINGS) % PERIOD) / (float) PERIOD;
            // Alpha falls from 255 to 0 as a ring grows, so a ring at phase 0.5 is drawn at 127.
            paint.setColor(Color.argb((int) (255 * (1 - phase)), 0x33, 0x99, 0xee));
            canvas.drawCircle(cx, cy, maxRadius * phase, paint);
        }
        // Only a visible view schedules its next frame; the 40 ms delay gives about 25 frames a
        // second.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(40);
        }
    }
}
