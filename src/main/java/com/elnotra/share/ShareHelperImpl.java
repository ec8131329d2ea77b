package com.elnotra.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elnotra.util.FileUtil;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * Shares through the system's share screen: the title as text and the image as a PNG file, which
 * is deleted once the share screen returns.
 */
public final class ShareHelperImpl implements ShareHelper {

	private static final int REQUEST_CODE_SHARE = 4001;

	private final Activity activity;

	private String sharedFile;

	public ShareHelperImpl(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void share(String title, String filepath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, title);
		if (filepath != null) {
			intent.setType("image/png");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filepath)));
		} else {
			intent.setType("text/plain");
		}
		sharedFile = filepath;
		activity.startActivityForResult(Intent.createChooser(intent, title), REQUEST_CODE_SHARE);
	}

	@Override
	public final void share(String title, UMImage image) {
		share(title, FileUtil.saveScreenCut(image.asBitmap()));
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_SHARE && sharedFile != null) {
			new File(sharedFile).delete();
			sharedFile = null;
		}
	}
}
