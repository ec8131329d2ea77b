/*
 * Switches a FanKeyView's icon, using each message's code as an index into that view's icon list.
 */
package com.elnotra.view.remotelayout;

import android.os.Handler;
import android.os.Message;

final class FanKeyViewHandler extends Handler {
	final FanKeyView view;

	FanKeyViewHandler(FanKeyView view){
		this.view = view;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		int resid = msg.what;
		view.setIconResource(view.iconIds.get(resid));
	}
	
}
