package com.elnotra.ott;

import android.os.Handler;
import android.widget.PopupWindow;

import com.assistant.icontrol.R;

/**
 * Deletes the shown box from the room: message 101 to the remote screen's handler.
 */
public final class HandlerMenuOption extends OttMenuOption {

	final Handler handler;

	public HandlerMenuOption(PopupWindow popupWindow, Handler handler) {
		super(popupWindow);
		this.handler = handler;
	}

	@Override
	public final int getLabel() {
		return R.string.ott_menu_delete_box;
	}

	@Override
	final void perform() {
		handler.sendEmptyMessage(101);
	}
}
