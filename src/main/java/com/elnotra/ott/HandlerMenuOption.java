package com.elnotra.ott;

import android.os.Handler;
import android.widget.PopupWindow;

import com.assistant.icontrol.R;

/**
 * Refreshes the remote screen's header (its menu and the box's title and state): message 0 to the
 * remote screen's handler.
 */
public final class HandlerMenuOption extends OttMenuOption {

	final Handler handler;

	public HandlerMenuOption(PopupWindow popupWindow, Handler handler) {
		super(popupWindow);
		this.handler = handler;
	}

	@Override
	public final int getLabel() {
		return R.string.ott_menu_refresh;
	}

	@Override
	final void perform() {
		handler.sendEmptyMessage(0);
	}
}
