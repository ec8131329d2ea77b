/*
 * Closes brand selection with result code 0, which equals Android's RESULT_CANCELED, so the caller
 * receives no brand.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class BrandSelectCancelListener extends BaseClickListener {
	BrandSelectCancelListener(BrandSelectActivity activity) {
		this.activity = activity;
	}

	final BrandSelectActivity activity;

	@Override
	public final void onViewClick(View v) {
		activity.setResult(0);
		activity.finish();
	}
}
