package com.ixtetro.icontrol;

import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;

// clear selection
final class SelectionResetClickListener extends BaseClickListener {

	SelectionResetClickListener(ChannelSwitcher switcher) {
		owner = switcher;
	}

	final ChannelSwitcher owner;

	@Override
	public final void onViewClick(View v) {
		owner.callback.onRefresh();
		// Highlights the wifi plug row in place of a remote.
		owner.wifiPlugLayout.setBackgroundResource(R.color.list_select_background);
		ChannelSwitcher.saveWifiPlugShowing(true);

		if (owner.remoteAdapter != null) {
			// -1 leaves no remote row selected.
			owner.remoteAdapter.setSelectedPosition(-1);
			owner.remoteAdapter.setWifiPlugShowing(ChannelSwitcher.wifiPlugShowing);
		}
	}
}
