/*
 * Moves an AirKeyView by finger in edit mode, clamping it to fixed bounds and tracking its overlap
 * with the delete area. Each move adds the finger's raw-coordinate change to the view's left and
 * top, writes them as margins, then compares the new rectangle with owner.getDeleteRect. The
 * owner's selected flag records the overlap, so highlighting switches only when it changes. On
 * release while selected, the key's positions are cleared and the owner's layout is asked to
 * remove the view.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Drags an air key inside the given bounds in edit mode. While the key overlaps the delete area the
 * delete key shows the trash; letting go there removes the key from the layout.
 */
final class DragTouchListener implements View.OnTouchListener {
    final AirKeyView owner;
    final int minLeft;
    final int maxRight;
    final int minTop;
    final int maxBottom;
    /**
     * Raw screen coordinates of the previous event, updated on every down and move.
     */
    int lastRawX;
    int lastRawY;

    DragTouchListener(AirKeyView owner, int minLeft, int maxRight, int minTop, int maxBottom) {
        this.owner = owner;
        this.minLeft = minLeft;
        this.maxRight = maxRight;
        this.minTop = minTop;
        this.maxBottom = maxBottom;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastRawX = (int) event.getRawX();
            lastRawY = (int) event.getRawY();
            owner.bringToFront();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int dx = (int) event.getRawX() - lastRawX;
            int dy = (int) event.getRawY() - lastRawY;
            // Clamp example: minLeft 0, maxRight 600, view width 120, left 500 and dx 30 give
            // min(530, 480) = 480.
            int left = Math.max(minLeft, Math.min(v.getLeft() + dx, maxRight - v.getWidth()));
            int top = Math.max(minTop, Math.min(v.getTop() + dy, maxBottom - v.getHeight()));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
            lp.leftMargin = left;
            lp.topMargin = top;
            owner.setLayoutParams(lp);
            lastRawX = (int) event.getRawX();
            lastRawY = (int) event.getRawY();
            boolean inside = owner.deleteKeyGroup != null
                    && Rect.intersects(owner.getDeleteRect(), new Rect(left, top, left + v.getWidth(), top + v.getHeight()));
            if (inside != owner.selected) {
                owner.selected = inside;
                if (inside) {
                    owner.highlightDeleteArea();
                } else {
                    owner.unhighlightDeleteArea();
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (owner.selected) {
                owner.selected = false;
                // Positions are cleared before removal; a release outside the delete area leaves
                // the view at its new margins.
                owner.setPositions(null);
                owner.unhighlightDeleteArea();
                owner.remoteLayout.removeKeyView(owner);
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (owner.selected) {
                owner.selected = false;
                owner.unhighlightDeleteArea();
            }
        }
        return true;
    }
}
