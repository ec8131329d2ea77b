// Stand-in for the OPPO app store's upgrade service, which no registry serves: an upgrade is
// possible where the OPPO store is installed, and the check answers that no newer version exists.
package com.elnotra.upgrade;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public final class OppoUpgradeHelper {

	private static final String OPPO_MARKET = "com.oppo.market";

	/**
	 * The result of checkUpgrade, on the main thread.
	 */
	public interface UpgradeCallback {
		void onUpgradeChecked(boolean hasNewVersion);
	}

	private OppoUpgradeHelper() {
	}

	public static boolean canUpgrade(Context context) {
		try {
			context.getPackageManager().getPackageInfo(OPPO_MARKET, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void checkUpgrade(Context context, final UpgradeCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onUpgradeChecked(false);
			}
		});
	}
}
