/*
 * Forwards a view click to the owning menu fragment, which then hides its menu editing state.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
	ActionClickListener(RemoteActivityMenuFragment switcher) {
		owner = switcher;
	}

	final RemoteActivityMenuFragment owner;

	@Override
	public final void onClick(View v) {
		owner.hideMenuEditing();
	}
}
