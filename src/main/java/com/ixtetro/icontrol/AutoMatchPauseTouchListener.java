/*
 * Touch listener that pauses a running match when the finger lifts or the gesture is cancelled; if
 * there is no finishListener or it is idle, only a log line is written. Returning false leaves the
 * event unconsumed, so the view's own click and long-click handling still runs.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.ixtetro.icontrol.util.Logger;

final class AutoMatchPauseTouchListener implements OnTouchListener {

	final AutoMatchRemoteActivity activity;

	AutoMatchPauseTouchListener(AutoMatchRemoteActivity activityParam) {
		activity = activityParam;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
        	if (activity.finishListener != null && !activity.finishListener.idle) {
        		Logger.warn("AutoMatchControllerHandler", "#########################暂停匹配 =====>");
        		activity.finishListener.pause();
        	} else {
        		Logger.warn("AutoMatchControllerHandler", "#########################已经暂停匹配 =====>");
        	}
        }
        
		return false;
	}
}
