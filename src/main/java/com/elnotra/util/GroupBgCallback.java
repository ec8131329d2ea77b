package com.elnotra.util;

import android.graphics.Bitmap;

/**
 * Receives the background of a key group that KeyImageFetcher loaded in the background.
 */
public interface GroupBgCallback {
    void onBitmap(Bitmap bitmap);
}
