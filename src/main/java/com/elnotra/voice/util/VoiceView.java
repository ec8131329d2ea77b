/*
 * Draws a voice button as a fixed 140dp square. While listening, it draws a background bitmap and
 * fills an overlay from the bottom in proportion to level divided by maxLevel. When not listening,
 * it draws only the full overlay. Each ACTION_UP flips the listening state and notifies the
 * registered VoiceToggle. showError and showPressed swap which bitmap serves as the overlay, and
 * setListening sets the mode from outside. Every change calls invalidate so that onDraw runs again
 * with the new state.
 */
package com.elnotra.voice.util;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.ScreenAdapter;

public class VoiceView extends View {
    private static final String TAG = VoiceView.class.getName();
    private VoiceToggle listener;
    private Bitmap backgroundBitmap;
    private Bitmap overlayBitmap;
    private Bitmap errorBitmap;
    private Paint paint;
    private AnimatorSet animator = new AnimatorSet();
    /**
     * state is set to 0, 1 or 2 by touch handling, with DOWN setting 1 and UP setting 0 or 2
     * depending on the listening state before the flip.
     */
    private int state = 1;
    private boolean listening = true;

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmaps();
    }

    public VoiceView(Context context) {
        super(context);
        initBitmaps();
    }

    /**
     * Bitmaps are loaded through the cache helper with the application context, not the view's own
     * context.
     */
    private void initBitmaps() {
        backgroundBitmap = BitmapHelper.loadCachedBitmap(R.drawable.voice_mac_bg, IControlApplication.getAppContext());
        overlayBitmap = BitmapHelper.loadCachedBitmap(R.drawable.voice_mac_pressed, IControlApplication.getAppContext());
        errorBitmap = BitmapHelper.loadCachedBitmap(R.drawable.voice_mac_error, IControlApplication.getAppContext());
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(0xFF, 0xDB, 0xDB, 0xDB));

    }

    /**
     * Replacing overlayBitmap affects both the level fill and the non-listening image, and it
     * stays in place until showPressed swaps it back.
     */
    public final void showError() {
        overlayBitmap = BitmapHelper.loadCachedBitmap(R.drawable.voice_mac_error, IControlApplication.getAppContext());
        invalidate();
    }

    public final void setListener(VoiceToggle listener) {
        this.listener = listener;

    }

    /**
     * Setting listening to false switches onDraw to the full overlay, with no background and no
     * level fill.
     */
    public final void setListening(boolean listening) {
        this.listening = listening;
        invalidate();
    }

    public final void showPressed() {
        overlayBitmap = BitmapHelper.loadCachedBitmap(R.drawable.voice_mac_pressed, IControlApplication.getAppContext());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The drawing size is recomputed in pixels on every draw and ignores the view's measured
        // width and height.
        size = ScreenAdapter.dp2px(getContext(), 140.0F);
        side = size;
        Rect rect = new Rect(0, 0, size, side);
        if (listening) {
            canvas.drawBitmap(backgroundBitmap, null, rect, paint);

            {
                // fill the overlay from the bottom up according to the current level
                int rangeSize = maxLevel;
                float percentage = level;
                // progress is level divided by maxLevel, capped at 1. For example, level 5 with
                // maxLevel 20 gives 0.25. At a density that makes the square 280px, the filled
                // area then runs from y 210 to 280.
                progress = percentage / rangeSize;
                if (progress >= 1.0f) {
                    progress = 1.0f;
                }
                rect = new Rect(0, (int) (side - side * progress), size, side);

                // The source rectangle is cropped to the same bottom fraction of the overlay, so
                // the image is revealed rather than squashed.
                canvas.drawBitmap(overlayBitmap, new Rect(0, (int) (overlayBitmap.getHeight() - overlayBitmap.getHeight() * progress), overlayBitmap.getWidth(), overlayBitmap.getHeight()), rect, paint);
            }

        } else {
            canvas.drawBitmap(overlayBitmap, null, rect, paint);

        }
    }

    /**
     * size and side always hold the same pixel value, since onDraw sets side from size.
     */
    int size = 0;
    int side = 0;
    int flags = 0;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }


    /**
     * maxLevel is the level at which the overlay is fully shown, and any higher level is drawn as
     * full.
     */
    int maxLevel = 20;
    float level = 0;
    float progress = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each UP flips listening. toggleListening is called on every change, in either
        // direction.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "ACTION_DOWN");
                state = 1;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "ACTION_UP");
                // The listener is called before listening is flipped, in both directions.
                if (listening) {
                    state = 0;
                    if (listener != null) {
                        listener.toggleListening();
                    }
                } else {
                    state = 2;
                    if (listener != null) {
                        listener.toggleListening();
                    }
                }

                listening = !listening;
                invalidate();
                break;
            default:
                // Other actions fall back to View's default handling. Returning true for DOWN
                // makes sure the matching UP is delivered here.
                return super.onTouchEvent(event);
        }
        return true;
    }
}
