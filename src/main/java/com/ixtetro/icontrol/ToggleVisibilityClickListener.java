package com.ixtetro.icontrol;

import android.view.View;

// shows the device list in place of the remote list
final class ToggleVisibilityClickListener implements View.OnClickListener {

	ToggleVisibilityClickListener(RemoteActivityMenuFragment switcher) {
		owner = switcher;
	}

	final RemoteActivityMenuFragment owner;

	@Override
	public final void onClick(View v) {
		// The two lists are swapped, so only the device list stays visible.
		owner.deviceListLayout.setVisibility(View.VISIBLE);
		owner.remoteListLayout.setVisibility(View.GONE);
	}
}
