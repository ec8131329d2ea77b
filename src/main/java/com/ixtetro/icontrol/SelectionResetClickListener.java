/*
 * Switches the menu to the wifi plug entry. The callback is asked to refresh, the wifi plug row is
 * highlighted, and the showing flag is saved as true. When the adapter exists, its selection is
 * cleared with position -1 and enabled according to the static flag.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;

// clear selection
final class SelectionResetClickListener extends BaseClickListener {

	SelectionResetClickListener(RemoteActivityMenuFragment switcher) {
		owner = switcher;
	}

	final RemoteActivityMenuFragment owner;

	@Override
	public final void onViewClick(View v) {
		owner.callback.onRefresh();
		owner.wifiPlugLayout.setBackgroundResource(R.color.list_select_background);
		RemoteActivityMenuFragment.saveWifiPlugShowing(true);

		if (owner.remoteAdapter != null) {
			owner.remoteAdapter.setSelectedPosition(-1);
			owner.remoteAdapter.setSelectionEnabled(RemoteActivityMenuFragment.wifiPlugShowing);
		}
	}
}
