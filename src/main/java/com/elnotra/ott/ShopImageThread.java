package com.elnotra.ott;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * 皮肤预览下载线程: started when created; its handler (the activity's imageHandler) takes a SkinInfo
 * per message, downloads its preview and tells the shop to redraw.
 */
final class ShopImageThread extends HandlerThread implements Handler.Callback {

	final SkinTVShopActivity activity;

	ShopImageThread(SkinTVShopActivity activity) {
		super("ShopImageThread");
		this.activity = activity;
		start();
		activity.imageHandler = new Handler(getLooper(), this);
	}

	@Override
	public final boolean handleMessage(Message msg) {
		SkinInfo info = (SkinInfo) msg.obj;
		info.setPreview(SkinImageThread.download(info.getUrl()));
		activity.shopHandler.sendEmptyMessage(0);
		return true;
	}
}
