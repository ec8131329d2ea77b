/*
 * Opens brand selection for the DIY remote's machine type and waits for a result under request
 * code 10110. The same value is also sent as the brand request extra.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;

final class BrandPickClickListener extends BaseClickListener {
	BrandPickClickListener(DiyStepFourActivity activity) {
		this.activity = activity;
	}

	final DiyStepFourActivity activity;

	@Override
	public final void onViewClick(View v) {
		Intent intent = new Intent(activity, BrandSelectActivity.class);
		intent.putExtra("intent_params_key_brand_request", 10110);
		intent.putExtra("intent_params_machine_type", activity.diyRemote.getMachine().getMachineType().value());
		activity.startActivityForResult(intent, 10110);
	}
}
