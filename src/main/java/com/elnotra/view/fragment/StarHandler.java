/*
 * Main-thread handler for StarFragment. It ignores messages once the fragment is destroyed,
 * dismisses a showing loading dialog on any message, and calls showStar for message 2001.
 */
package com.elnotra.view.fragment;

import android.os.Handler;
import android.os.Message;

final class StarHandler extends Handler {

	final StarFragment fragment;

	StarHandler(StarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (fragment.destroyed)
			return;

		// The dialog is closed for every message, before the code is checked.
		if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing())
			fragment.loadingDialog.dismiss();
		switch (msg.what) {
			case 2001:
				fragment.showStar();
				break;
		}
	}
}
