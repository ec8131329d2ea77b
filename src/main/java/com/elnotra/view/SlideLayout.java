package com.elnotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Layout whose first child slides down into view and back up. state: 0 closed, 1 sliding, 2 shown;
 * offset is the current vertical shift of the content while it slides.
 */
public class SlideLayout extends FrameLayout {

    int state = 0;
    int offset = 0;
    View contentView;

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
            contentView.setVisibility(View.GONE);
        }
    }

    /** Slides the content in when closed and out when shown. */
    public final void performAction() {
        if (contentView == null || state == 1) {
            return;
        }
        boolean opening = state == 0;
        state = 1;
        contentView.setVisibility(View.VISIBLE);
        float height = contentView.getHeight() > 0 ? contentView.getHeight() : getHeight();
        SlideTranslateAnimation animation;
        if (opening) {
            animation = new SlideTranslateAnimation(this, -height, 0);
            animation.setAnimationListener(new SlideOpenAnimationListener(this));
        } else {
            animation = new SlideTranslateAnimation(this, 0, -height);
            animation.setAnimationListener(new SlideCloseAnimationListener(this));
        }
        startAnimation(animation);
    }

    final void finishShow() {
        post(new SlideShowRunnable(this));
    }

    final void finishHide() {
        offset = 0;
        post(new SlideHideRunnable(this));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(0, offset);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
