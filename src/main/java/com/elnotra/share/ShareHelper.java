package com.elnotra.share;

import android.content.Intent;

import com.umeng.socialize.media.UMImage;

/**
 * Shares the current remote page: a title with a screenshot file or with an image.
 */
public interface ShareHelper {

	void share(String title, String filepath);

	void share(String title, UMImage image);

	/**
	 * Handed on from the activity's onActivityResult, for the result of the share screen.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
