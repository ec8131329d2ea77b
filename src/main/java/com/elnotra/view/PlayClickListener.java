/*
 * Forwards a tap on the play/pause button to the controller's sendRemoteKey as "play"; this button
 * gets no long-press repeat.
 */
package com.elnotra.view;

import android.view.View;

/**
 * 播放暂停按钮的点击监听
 * @see com.elnotra.view.PlaybackController#PlaybackController(Context, List, String, View)
 */
final class PlayClickListener implements View.OnClickListener {
	
	final PlaybackController owner;
	
	PlayClickListener(PlaybackController owner){
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.sendRemoteKey("play");
	}
}
