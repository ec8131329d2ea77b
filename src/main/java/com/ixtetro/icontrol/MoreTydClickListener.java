/*
 * Opens the custom versions screen on click, except when the app brand is Vendor.TYD, where the
 * click does nothing.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.Vendor;

final class MoreTydClickListener extends BaseClickListener {

	final MoreActivity activity;

	MoreTydClickListener(MoreActivity activity) {
		this.activity = activity;
	}


		@Override
		public final void onViewClick(View v) {
			if (IControlApplication.appBrand != Vendor.TYD) {
				activity.startActivity(new Intent(activity, MoreCustomVersionsActivity_.class));
			}
		}

}
