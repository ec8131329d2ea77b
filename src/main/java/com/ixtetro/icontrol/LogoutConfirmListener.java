package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;

import com.elnotra.util.UserManager;

/**
 * Confirms the logout: the user is cleared, the other screens are told through
 * com.elnotra.broadcast.logout, and the account page closes.
 */
final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final LogoutClickListener parent;

	LogoutConfirmListener(LogoutClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		UserManager.getInstance().setLoggedIn(false);
		UserManager.getInstance().setUser(null);
		parent.activity.sendBroadcast(new Intent("com.elnotra.broadcast.logout"));
		parent.activity.finish();
	}
}
