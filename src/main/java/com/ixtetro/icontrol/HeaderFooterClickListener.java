package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Opens the ZaZa amp factor dialog of the header and footer row.
 */
final class HeaderFooterClickListener extends BaseClickListener {
	final MoreSeniorSettingsActivity activity;

	HeaderFooterClickListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		MoreSeniorSettingsActivity.showAmpFactorDialog(activity);
	}
}
