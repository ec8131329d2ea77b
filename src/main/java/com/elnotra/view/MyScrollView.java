package com.elnotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView whose scrolling can be switched off, e.g. while a finger turns the air dial inside it.
 */
public class MyScrollView extends ScrollView {

    private boolean scrollLocked;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setScrollLocked(boolean locked) {
        this.scrollLocked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !scrollLocked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !scrollLocked && super.onTouchEvent(ev);
    }
}
