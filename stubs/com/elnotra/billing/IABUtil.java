// Stand-in for the in-app billing service behind IABUtil (Google Play billing), which cannot be had:
// no purchase is ever paid, so activity results are not billing's, unless a test's own call marks
// a request code as a paid purchase.
package com.elnotra.billing;

import android.app.Activity;
import android.content.Intent;

public final class IABUtil {

	private static final IABUtil instance = new IABUtil();

	private int paidRequestCode = -1;

	private IABUtil() {
	}

	public static IABUtil getInstance() {
		return instance;
	}

	/** For tests only: the next result with this request code is a paid purchase. */
	public void setPaidForTest(int requestCode) {
		paidRequestCode = requestCode;
	}

	/**
	 * Starts a purchase whose result comes to the activity under the request code. There is no
	 * billing service here, so nothing is bought and no result comes.
	 */
	public void launchPurchase(Activity activity, int requestCode) {
		android.util.Log.i("IABUtil", "no billing service: purchase " + requestCode + " of " + activity + " stays unpaid");
	}

	/** True when the result belonged to a purchase and was consumed here. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != paidRequestCode) {
			return false;
		}
		paidRequestCode = -1;
		return resultCode == Activity.RESULT_OK;
	}
}
