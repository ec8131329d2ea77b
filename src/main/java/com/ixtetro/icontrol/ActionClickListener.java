package com.ixtetro.icontrol;

import android.view.View;

/**
 * Any click on the attached view ends menu editing.
 */
final class ActionClickListener implements View.OnClickListener {
	ActionClickListener(ChannelSwitcher switcher) {
		owner = switcher;
	}

	final ChannelSwitcher owner;

	@Override
	public final void onClick(View v) {
		owner.hideMenuEditing();
	}
}
