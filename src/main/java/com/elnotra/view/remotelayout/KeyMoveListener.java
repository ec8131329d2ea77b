/*
 * Moves a view around its RelativeLayout by changing its margins. ACTION_DOWN records the raw
 * touch point and brings the view to the front. Each ACTION_MOVE adds the raw movement since the
 * last event and clamps the margins inside the layout's dragBounds. ACTION_UP rounds both margins
 * to a multiple of cellWidth.
 */
package com.elnotra.view.remotelayout;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Edit mode of a plain remote: a key or key group follows the finger inside the layout and snaps
 * to the nearest cell when let go.
 */
final class KeyMoveListener implements View.OnTouchListener {
    final RemoteLayout layout;
    final int cellWidth;
    int lastRawX;
    int lastRawY;

    KeyMoveListener(RemoteLayout layout, int cellWidth) {
        this.layout = layout;
        this.cellWidth = cellWidth;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastRawX = (int) event.getRawX();
            lastRawY = (int) event.getRawY();
            v.bringToFront();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int[] bounds = layout.dragBounds;
            // With bounds {0, 1080, 0, 2000}, a view 200 wide at leftMargin 950 and the finger
            // moved +50, min(1000, 880) gives 880, so the right edge stops at 1080.
            params.leftMargin = Math.max(bounds[0], Math.min(params.leftMargin + (int) event.getRawX() - lastRawX, bounds[1] - v.getWidth()));
            params.topMargin = Math.max(bounds[2], Math.min(params.topMargin + (int) event.getRawY() - lastRawY, bounds[3] - v.getHeight()));
            v.setLayoutParams(params);
            lastRawX = (int) event.getRawX();
            lastRawY = (int) event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && cellWidth > 0) {
            // With cellWidth 30, a margin of 44 gives 1.47, which rounds to 1 and becomes 30. When
            // cellWidth is 0 this branch is skipped, so nothing snaps.
            params.leftMargin = Math.round(params.leftMargin * 1f / cellWidth) * cellWidth;
            params.topMargin = Math.round(params.topMargin * 1f / cellWidth) * cellWidth;
            v.setLayoutParams(params);
        }
        // Consuming every event keeps the later ACTION_MOVE and ACTION_UP events coming to this
        // view.
        return true;
    }
}
