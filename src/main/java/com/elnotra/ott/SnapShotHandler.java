package com.elnotra.ott;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;

/**
 * 截屏界面消息: 0 shows a new screenshot (the first one scaled to the screen width), 1 says loading failed, 2 loads
 * the screen again (after a key or a tap).
 */
final class SnapShotHandler extends Handler {

	final SnapShotActivity activity;

	SnapShotHandler(SnapShotActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.progressBar.setVisibility(View.GONE);
			Bitmap screen = (Bitmap) msg.obj;
			if (activity.bitmap == null && screen.getWidth() > 0) {
				float scale = (float) activity.screenWidth / screen.getWidth();
				activity.matrix.setScale(scale, scale);
				activity.snapShotView.setImageMatrix(activity.matrix);
			}
			activity.bitmap = screen;
			activity.snapShotView.setImageBitmap(screen);
			break;
		case 1:
			activity.progressBar.setVisibility(View.GONE);
			Toast.makeText(activity, R.string.snapshot_failed, Toast.LENGTH_SHORT).show();
			break;
		case 2:
			activity.startLoadingDevice();
			break;
		default:
			break;
		}
	}
}
