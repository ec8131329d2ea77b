/*
 * Ignores messages once the owner is marked destroyed. Otherwise it closes the owner's entity
 * dialog when it exists and is showing, whatever the message code.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

// dismisses the owner's dialog on any message
final class DismissDialogHandler extends Handler {
	DismissDialogHandler(RemoteActivityMenuFragment switcher) {
		owner = switcher;
	}

	final RemoteActivityMenuFragment owner;

	@Override
	public final void handleMessage(Message msg) {
		if (owner.destroyed)
			return;

		if (owner.entity != null && owner.entity.isShowing())
			owner.entity.dismiss();
		switch (msg.what) {}
	}
}
