// Stand-in for the autoscrollviewpager module (com.example.autoscrollviewpager), which no registry
// serves: fetches ad images into ImageLoader's cache in the background, so later pages show them at once.
package com.example.autoscrollviewpager;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImagePreloader {

	private static ImagePreloader instance;

	private final ImageLoader loader;
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	private ImagePreloader(Context context) {
		loader = ImageLoader.getInstance(context);
	}

	public static synchronized ImagePreloader getInstance(Context context) {
		if (instance == null) {
			instance = new ImagePreloader(context);
		}
		return instance;
	}

	public void preload(final String url) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				loader.fetch(url);
			}
		});
	}
}
