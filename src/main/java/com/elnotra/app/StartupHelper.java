package com.elnotra.app;

import android.content.Context;

import com.ixtetro.icontrol.account.AccountManager;

/**
 * 启动处理: done on each start once the app is in front and online and the version check is over.
 */
public final class StartupHelper {

	private StartupHelper() {
	}

	/**
	 * Gets the phone's anonymous cloud account when it has none yet; the cloud calls send its token.
	 */
	public static void handleStartup(Context context) {
		AccountManager accounts = AccountManager.getInstance(context);
		if (accounts.getToken() == null || accounts.getToken().length() == 0) {
			accounts.loadAccount();
		}
	}
}
