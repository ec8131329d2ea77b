package com.ixtetro.icontrol;

import android.content.Intent;
import android.net.Uri;

import com.elnotra.upgrade.OppoUpgradeHelper;

/**
 * After the OPPO upgrade check: a newer version opens the store page and closes the welcome
 * screen, otherwise the main page opens.
 */
final class OppoUpgradeCallback implements OppoUpgradeHelper.UpgradeCallback {
	final WelcomeActivity activity;

	OppoUpgradeCallback(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onUpgradeChecked(boolean hasNewVersion) {
		if (hasNewVersion) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
			intent.setPackage("com.oppo.market");
			activity.startActivity(intent);
			activity.finish();
		} else {
			activity.handler.sendEmptyMessage(WelcomeActivity.MSG_GOTO_MAIN);
		}
	}
}
