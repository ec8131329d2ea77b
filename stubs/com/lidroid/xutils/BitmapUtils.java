// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: loads an image from a url
// or a file path in the background (kept in a memory cache) and hands it to the callback.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;

import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
	/**
	 * Keeps only this memory cache, capped at 4 MB of bitmap bytes and shared by every instance,
	 * where xUtils 2 keeps a disk cache as well.
	 */
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	private final Handler mainHandler;

	public BitmapUtils(Context context) {
		this.mainHandler = new Handler(context.getMainLooper());
	}

	public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callback) {
		Bitmap cached = uri == null ? null : CACHE.get(uri);
		if (cached != null) {
			callback.onLoadCompleted(container, uri, cached);
			return;
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(uri);
				if (bitmap != null) {
					CACHE.put(uri, bitmap);
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null) {
							callback.onLoadCompleted(container, uri, bitmap);
						} else {
							callback.onLoadFailed(container, uri);
						}
					}
				});
			}
		});
	}

	private static Bitmap load(String uri) {
		if (uri == null || uri.length() == 0) {
			return null;
		}
		if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
			// Decodes the image at full size, where xUtils 2 scales it down to a maximum size.
			return BitmapFactory.decodeFile(uri);
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = conn.getInputStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
