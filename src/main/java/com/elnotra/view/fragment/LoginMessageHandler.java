/*
 * Turns integer message codes sent by the login and configuration workers into calls on
 * WifiPlugLoginFragment's show methods. It runs on the thread that created it, which is the
 * fragment's onCreate thread. Codes 0 and 5 also start further background work, -1 is only logged,
 * and codes not listed are ignored.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.plug.data.PlugWifiDevice;

final class LoginMessageHandler extends Handler {

	final WifiPlugLoginFragment fragment;

	LoginMessageHandler(WifiPlugLoginFragment wifiplugloginfragment) {
		fragment = wifiplugloginfragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Messages that arrive after the fragment has left its activity are dropped, since the
		// branches need the activity or its resources.
		if (fragment.getActivity() == null) {
			return;
		}
		if (msg.what == 0) {
			if (fragment.getActivity() != null) {
				Intent intent = new Intent();
				intent.setAction("com.elnotra.broadcast.login_success");
				fragment.getActivity().sendBroadcast(intent);
			}
			(new Thread(new LoginFetchRunnable(this))).start();
			fragment.showLoginSuccess();
		} else if (msg.what == 5) {
			// For code 5, obj must be a PlugWifiDevice; it is kept in plugInfo for the later auth
			// step.
			fragment.plugInfo = (PlugWifiDevice) msg.obj;
			fragment.showGettingControl();
			fragment.startPlugLoad(fragment.plugInfo);
		} else if (msg.what == 6) {
			fragment.showConfigProgress();
		} else if (msg.what == 8) {
			fragment.showLoadError();
		} else if (msg.what == 7) {
			fragment.showSavingWebControl();
		} else if (msg.what == 9) {
			fragment.showAllFinished();
		} else if (msg.what == 10) {
			fragment.showAuthenError();
		} else if (msg.what == 1) {
			fragment
					.showLoadErrorMessage(R.string.TiQiaLoginActivity_notice_login_input_incorrect);
		} else if (msg.what == 3) {
			fragment
					.showLoadErrorMessage(R.string.TiQiaLoginActivity_notice_login_failure);
		} else if (msg.what == 2) {
			fragment
					.showLoadErrorMessage(R.string.TiQiaLoginActivity_notice_login_email_not_verify);
		} else if (msg.what == 4) {
			fragment.showLoadErrorMessage(R.string.webservice_base_msg_no_net);
		} else if (msg.what == -1) {
			Logger.debug("登陆", (new StringBuilder("网络服务失败"))
					.append("...............").toString());
		}
	}
}
