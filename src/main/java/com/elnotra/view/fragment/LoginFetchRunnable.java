/*
 * Runs on a new thread after a successful login. It asks PlugClient for the devices authorized for
 * the current user's token and passes the result to PlugListCallback.
 */
package com.elnotra.view.fragment;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.UserManager;
import com.ixtetro.plug.client.PlugClient;

final class LoginFetchRunnable implements Runnable {

	final LoginMessageHandler handler;

	LoginFetchRunnable(LoginMessageHandler loginmessagehandler) {
		handler = loginmessagehandler;
	}

	@Override
	public final void run() {
		(new PlugClient(IControlApplication.getAppContext())).loadAuthedDevices(UserManager
				.getInstance().getUser().getToken(), new PlugListCallback(this));
	}
}
