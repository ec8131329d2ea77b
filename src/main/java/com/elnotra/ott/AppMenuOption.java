/*
 * A popup menu entry labelled with the skins string; performing it starts SkinTVShopActivity from
 * the given context, and the popup window is handed to OttMenuOption.
 */
package com.elnotra.ott;

import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;

import com.assistant.icontrol.R;

/**
 * Opens the box's skin shop (SkinTVShopActivity).
 */
public final class AppMenuOption extends OttMenuOption {

	final Context context;

	public AppMenuOption(PopupWindow popupWindow, Context context) {
		super(popupWindow);
		this.context = context;
	}

	@Override
	public final int getLabel() {
		return R.string.ott_menu_skins;
	}

	@Override
	final void perform() {
		context.startActivity(new Intent(context, SkinTVShopActivity.class));
	}
}
