/*
 * Forwards a tap on the back button to the controller's sendRemoteKey with the key string "back".
 */
package com.elnotra.view;

import android.view.View;

/**
 * 后退按钮的点击监听
 * @see com.elnotra.view.PlaybackController#PlaybackController(Context, List, String, View)
 *
 */
final class BackClickListener implements View.OnClickListener {
	
	final PlaybackController owner;
	
	BackClickListener(PlaybackController owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		owner.sendRemoteKey("back");
	}
}
