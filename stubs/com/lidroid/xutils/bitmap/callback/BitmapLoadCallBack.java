// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the result of
// BitmapUtils.display, called on the main thread; the callback puts the bitmap into the view.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.view.View;

public abstract class BitmapLoadCallBack<T extends View> {

	public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap);

	public abstract void onLoadFailed(T container, String uri);
}
