/*
 * Downloads skin previews on its own looper thread. The constructor starts the thread and puts the
 * activity's imageHandler on that looper with this class as its callback. Each message posted
 * there carries a SkinInfo, whose preview is fetched by download and stored on it, and is followed
 * by message 1 to detailHandler. Messages are handled one at a time, in posting order.
 */
package com.elnotra.ott;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.ixtetro.icontrol.net.BaseCloudService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 皮肤预览下载线程: started when created; its handler (the activity's imageHandler) takes a SkinInfo
 * per message, downloads its preview and tells the skin list to redraw (message 1).
 */
final class SkinImageThread extends HandlerThread implements Handler.Callback {

	final SkinTVDetailActivity activity;

	SkinImageThread(SkinTVDetailActivity activity) {
		super("SkinImageThread");
		this.activity = activity;
		start();
		// getLooper needs the thread already started, which is why start() comes first.
		activity.imageHandler = new Handler(getLooper(), this);
	}

	/**
	 * @return 图片, 失败时为null
	 */
	static Bitmap download(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(BaseCloudService.serverUrl(url)).openConnection();
			InputStream in = connection.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			Log.e("SkinTVShopActivity", "get image failed: " + url + " " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	public final boolean handleMessage(Message msg) {
		SkinInfo info = (SkinInfo) msg.obj;
		// A failed download stores null, so the item shows no preview but the redraw still
		// happens.
		info.setPreview(download(info.getUrl()));
		activity.detailHandler.sendEmptyMessage(1);
		return true;
	}
}
