/*
 * On a long press of the back button, it raises the controller's longPressed flag and starts
 * repeated "back" sends, which stop when a touch-up clears the flag.
 */
package com.elnotra.view;

import android.view.View;

/**
 *  后退按钮的长按监听
 * @see com.elnotra.view.PlaybackController#PlaybackController(Context, List, String, View)
 */
final class BackLongClickListener implements View.OnLongClickListener {

	final PlaybackController owner;
	BackLongClickListener(PlaybackController owner){
		this.owner = owner;
	}
	@Override
	public final boolean onLongClick(View v) {
		owner.longPressed = true;
		owner.startRepeatSend("back");
		// Returning true consumes the long press, so the view does not also fire its click
		// listener when the finger lifts.
		return true;
	}
}
