/*
 * A popup menu entry labelled with the screenshot string. Performing it starts SnapShotActivity
 * from the given context, unless the device is null or reports that it is not connected; in that
 * case it posts message 110 to the given handler and starts nothing.
 */
package com.elnotra.ott;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.PopupWindow;

import com.assistant.icontrol.R;

import com.ixtetro.icontrol.ottremote.OttRemote;

/**
 * Shows the box's screen (SnapShotActivity); a box that is not connected shows the connect-failed
 * notice instead (message 110).
 */
public final class DeviceMenuOption extends OttMenuOption {

	final Context context;
	final Handler handler;
	final OttRemote device;

	public DeviceMenuOption(PopupWindow popupWindow, Context context, Handler handler, OttRemote device) {
		super(popupWindow);
		this.context = context;
		this.handler = handler;
		this.device = device;
	}

	@Override
	public final int getLabel() {
		return R.string.ott_menu_screenshot;
	}

	@Override
	final void perform() {
		// A null device takes the same path as a disconnected one, so the handler is used whenever
		// no device is set.
		if (device == null || !device.isConnected()) {
			handler.sendEmptyMessage(110);
			return;
		}
		context.startActivity(new Intent(context, SnapShotActivity.class));
	}
}
