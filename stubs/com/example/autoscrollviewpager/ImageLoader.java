// Stand-in for the autoscrollviewpager module (com.example.autoscrollviewpager), which no registry
// serves: ad images fetched over HTTP and kept in a file cache under the app's cache folder.
package com.example.autoscrollviewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageLoader {

	private static ImageLoader instance;

	private final File cacheDir;

	private ImageLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), "ad_images");
		cacheDir.mkdirs();
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context.getApplicationContext());
		}
		return instance;
	}

	/** The cached file of the image, fetched first if absent; null when it cannot be fetched. Blocks. */
	public File fetch(String url) {
		File file = new File(cacheDir, Integer.toHexString(url.hashCode()));
		if (file.exists()) {
			return file;
		}
		File part = new File(cacheDir, file.getName() + ".part");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(part);
				try {
					byte[] buf = new byte[8192];
					int n;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
					}
				} finally {
					out.close();
					in.close();
				}
			} finally {
				conn.disconnect();
			}
			return part.renameTo(file) ? file : null;
		} catch (IOException e) {
			part.delete();
			return null;
		}
	}

	/** The image decoded from the cache, fetched first if absent. Blocks. */
	public Bitmap loadBitmap(String url) {
		File file = url == null || url.length() == 0 ? null : fetch(url);
		return file == null ? null : BitmapFactory.decodeFile(file.getPath());
	}
}
