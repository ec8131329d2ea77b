/*
 * On a finger-down touch, gives key feedback if vibration is enabled, starts the board view's
 * rotation and sends the board's wind key for its remote.
 */
package com.elnotra.view.remotelayout;

import android.view.MotionEvent;
import android.view.View;

import com.elnotra.util.RemoteSender;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.util.NetworkUtil;

final class FanBoardTouchListener implements View.OnTouchListener {

	final FanBoardView view;
	
	FanBoardTouchListener(FanBoardView view){
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
			UserManager.getInstance();
			if(UserManager.isVibrateEnabled()){
				NetworkUtil.performKeyFeedback(view.getContext());
			}
			view.startRotation();
			
			RemoteSender.getInstance().sendKey(view.remote, view.windKey);
		}

		// Returning false leaves the event unconsumed, so the view's own touch handling still runs
		// afterwards.
		return false;
	}

}
