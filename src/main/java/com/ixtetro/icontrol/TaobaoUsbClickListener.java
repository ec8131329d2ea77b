/*
 * Click listener for the hot items screen that opens the USB emitter's shop page through a view
 * intent.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Opens the shop page of the USB emitter.
 */
final class TaobaoUsbClickListener extends BaseClickListener {
	final HotItemsActivity activity;

	TaobaoUsbClickListener(HotItemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		// ACTION_VIEW with a web link lets the system pick the app that opens it, above the hot
		// items screen.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/item/usb")));
	}
}
