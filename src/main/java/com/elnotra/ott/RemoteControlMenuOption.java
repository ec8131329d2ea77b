/*
 * Menu option that switches the remote screen to its page. The label comes from the page number,
 * and perform calls switchPage only once an activity has been set.
 */
package com.elnotra.ott;

import android.content.Context;
import android.widget.PopupWindow;

import com.assistant.icontrol.R;

/**
 * Shows page 0 (buttons) or page 1 (touch pad) of the box remote.
 */
public final class RemoteControlMenuOption extends OttMenuOption {

	final Context context;
	final int page;
	private WifiRemoteControlActivity remoteControlActivity;

	public RemoteControlMenuOption(PopupWindow popupWindow, Context context, int page) {
		super(popupWindow);
		this.context = context;
		this.page = page;
	}

	public final void setRemoteControlActivity(WifiRemoteControlActivity activity) {
		remoteControlActivity = activity;
	}

	@Override
	public final int getLabel() {
		// Any page other than 1 gets the buttons label.
		return page == 1 ? R.string.ott_menu_touchpad : R.string.ott_menu_buttons;
	}

	@Override
	final void perform() {
		// Without setRemoteControlActivity, choosing the option only closes the menu.
		if (remoteControlActivity != null) {
			remoteControlActivity.switchPage(page);
		}
	}
}
