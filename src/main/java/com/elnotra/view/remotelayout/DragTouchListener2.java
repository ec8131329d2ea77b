/*
 * Drags a FanKeyView around its parent by rewriting its RelativeLayout margins on each move,
 * clamped to the box passed to the constructor. While dragging, it tests the view's rectangle
 * against the owner's delete rectangle and keeps owner.checked and the trash display in step with
 * the overlap. Releasing while checked clears the key's positions and removes the view from its
 * parent layout, while a cancel only hides the trash. ACTION_DOWN must come before any move,
 * because it records the raw coordinates that each move's delta is measured from.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

final class DragTouchListener2 implements View.OnTouchListener{
	int lastRawY;
	int lastRawX;
	int left;
	int top;
	int minLeft;
	int maxRight;
	int minTop;
	int maxBottom;

	public DragTouchListener2(FanKeyView owner,int minLeft, int maxRight,int minTop,int maxBottom){
		this.owner=owner;
		this.minLeft = minLeft;
		this.maxRight = maxRight;
		this.minTop = minTop;
		this.maxBottom = maxBottom;
	}
	
	final FanKeyView owner;
	
	@Override
	public final boolean onTouch(View v,MotionEvent event){
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			// left and top are copied from the view only while both are still zero, which is their
			// state before the first move assigns them.
			if(left==0&&top==0){
				left=v.getLeft();
				top=v.getTop();
			}
			lastRawX=(int)event.getRawX();
			lastRawY=(int)event.getRawY();
			owner.bringToFront();
		}else if (event.getAction() == MotionEvent.ACTION_MOVE){
			// Deltas use raw screen coordinates, so they stay correct even though the view itself
			// moves under the finger.
			int dx = (int) event.getRawX() - lastRawX;
			int dy = (int) event.getRawY() - lastRawY;
			left = v.getLeft() + dx;
			top = v.getTop() + dy;
			int right = v.getRight()+dx;
			int bottom = v.getBottom()+dy;
			
			// keep the view inside the allowed bounds
			if (left < minLeft) {
				left = minLeft;
				right = left + v.getWidth();
			}
			// The right check runs after the left clamp. For example, with minLeft 0, maxRight 100
			// and width 40, a left of 80 gives a right of 120, which is clamped to 100, so left
			// becomes 60.
			if (right > maxRight) {
				right = maxRight;
				left = right - v.getWidth();
			}
			if (top < minTop) {
				top = minTop;
				bottom = top + v.getHeight();
			}
			if (bottom > maxBottom) {
				bottom = maxBottom;
				top = bottom - v.getHeight();
			}  
			
			RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) v.getLayoutParams();
			lp.leftMargin = left;
			lp.topMargin = top;
			owner.setLayoutParams(lp);

			lastRawX=(int)event.getRawX();
			lastRawY=(int)event.getRawY();

			// The trash is shown or hidden only when the overlap changes, not on every move.
			if(!owner.checked){
				if(Rect.intersects(owner.getDeleteRect(), new Rect(left, top, right, bottom))){
					owner.checked = true;
					owner.showTrash();
				}
			}else{
				if(!Rect.intersects(owner.getDeleteRect(), new Rect(left, top, right, bottom))){
					owner.checked = false;	
					owner.hideTrash();
				}
			}
		}else if (event.getAction() == MotionEvent.ACTION_UP){
			if(owner.checked){
				if(owner.remoteKey!=null)owner.remoteKey.setPositions(null);
				owner.hideTrash();
				owner.parentLayout.removeFanKey(owner);
			}
			owner.checked = false;
		}else if (event.getAction() == MotionEvent.ACTION_CANCEL){
			if(owner.checked)owner.hideTrash();
			owner.checked = false;
		}
		// Every action is consumed so that the later move, up and cancel events reach this
		// listener.
		return true;
	}
	
}
