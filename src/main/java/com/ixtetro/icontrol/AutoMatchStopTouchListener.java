/*
 * Pauses a running match on finger up or cancel, as AutoMatchPauseTouchListener does; only the log
 * arrows differ. Returning false lets the view keep handling the touch itself, including clicks
 * and long clicks.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.ixtetro.icontrol.util.Logger;

final class AutoMatchStopTouchListener implements OnTouchListener {

	final AutoMatchRemoteActivity activity;

	AutoMatchStopTouchListener(AutoMatchRemoteActivity activityParam) {
		activity = activityParam;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
        	if (activity.finishListener != null && !activity.finishListener.idle) {
        		Logger.warn("AutoMatchControllerHandler", "#########################暂停匹配 <=====");
        		activity.finishListener.pause();
        	} else {
        		Logger.warn("AutoMatchControllerHandler", "#########################已经暂停匹配 <=====");
        	}
        }

		return false;
	}
}
