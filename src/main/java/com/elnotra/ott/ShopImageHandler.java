package com.elnotra.ott;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the skin shop when a preview has arrived.
 */
final class ShopImageHandler extends Handler {

	final SkinTVShopActivity activity;

	ShopImageHandler(SkinTVShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.adapter.notifyDataSetChanged();
	}
}
