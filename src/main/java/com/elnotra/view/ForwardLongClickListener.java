/*
 * On a long press of the forward button, it sets the controller's longPressed flag and starts
 * repeated "forward" sends until a touch-up clears it.
 */
package com.elnotra.view;

import android.view.View;

/**
 *  前进按钮的长按监听
 * @see com.elnotra.view.PlaybackController#PlaybackController(Context, List, String, View)
 */
final class ForwardLongClickListener implements View.OnLongClickListener {
	
	final PlaybackController owner;
	
	ForwardLongClickListener(PlaybackController owner){
		this.owner = owner;
	}
	@Override
	public final boolean onLongClick(View v) {
		owner.longPressed = true;
		owner.startRepeatSend("forward");
		// Returning true consumes the long press, so no click fires on release.
		return true;
	}
}
