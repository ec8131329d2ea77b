package com.ixtetro.icontrol;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;

/**
 * Shows the loaded welcome ad image; when it fails, the local welcome image stays and the app
 * name is shown again.
 */
final class WelcomeImageCallback extends BitmapLoadCallBack<ImageView> {
	final WelcomeActivity activity;

	WelcomeImageCallback(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadCompleted(ImageView container, String uri, Bitmap bitmap) {
		if (activity.destroyed) {
			return;
		}
		container.setImageBitmap(bitmap);
	}

	@Override
	public final void onLoadFailed(ImageView container, String uri) {
		if (activity.destroyed) {
			return;
		}
		container.setScaleType(ScaleType.FIT_CENTER);
		activity.findViewById(com.assistant.icontrol.R.id.imgview_welcome_app_name).setVisibility(View.VISIBLE);
	}
}
