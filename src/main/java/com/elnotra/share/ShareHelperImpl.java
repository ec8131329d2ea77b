/*
 * Shares a title and an optional image through the system chooser. The image is first inserted
 * into the media store and its content URI attached as EXTRA_STREAM with read permission. The
 * entry is deleted when onActivityResult sees the chooser's request code. Without an image only
 * the text is sent. The activity must forward its onActivityResult here for that cleanup to
 * happen.
 */
package com.elnotra.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.umeng.socialize.media.UMImage;

import java.io.FileNotFoundException;

/**
 * Shares through the system's share screen: the title as text and the image through the media
 * store, from which it is removed again once the share screen returns.
 */
public final class ShareHelperImpl implements ShareHelper {

	/**
	 * Request code that ties the chooser's result to the cleanup in onActivityResult.
	 */
	private static final int REQUEST_CODE_SHARE = 4001;

	private final Activity activity;

	private Uri sharedImage;

	public ShareHelperImpl(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void share(String title, String filepath) {
		String image = null;
		if (filepath != null) {
			try {
				// insertImage returns null when storing fails, and a missing file is only printed,
				// so both cases fall back to a text-only share.
				image = MediaStore.Images.Media.insertImage(activity.getContentResolver(), filepath, title, title);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		send(title, image);
	}

	@Override
	public final void share(String title, UMImage image) {
		send(title, MediaStore.Images.Media.insertImage(activity.getContentResolver(), image.asBitmap(), title, title));
	}

	private void send(String title, String image) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, title);
		if (image != null) {
			sharedImage = Uri.parse(image);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, sharedImage);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			intent.setType("text/plain");
		}
		activity.startActivityForResult(Intent.createChooser(intent, title), REQUEST_CODE_SHARE);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the last shared image is remembered, and it is deleted whatever the result code.
		if (requestCode == REQUEST_CODE_SHARE && sharedImage != null) {
			activity.getContentResolver().delete(sharedImage, null, null);
			sharedImage = null;
		}
	}
}
