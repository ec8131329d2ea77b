package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.billing.IABUtil;

/**
 * Buys coins through in-app billing; the result comes back in onActivityResult.
 */
final class ChargeClickListener extends BaseClickListener {
	private static final int REQUEST_CODE_CHARGE = 1401;

	final ActivityUser activity;

	ChargeClickListener(ActivityUser activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		IABUtil.getInstance().launchPurchase(activity, REQUEST_CODE_CHARGE);
	}
}
