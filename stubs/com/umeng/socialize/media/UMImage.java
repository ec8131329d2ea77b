// Stand-in for Umeng social sharing (com.umeng.socialize), which no registry serves: an image to
// share, given as a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class UMImage {

	private final Context context;
	private final int resId;

	public UMImage(Context context, int resId) {
		this.context = context;
		this.resId = resId;
	}

	public Bitmap asBitmap() {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}
}
