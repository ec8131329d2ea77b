package com.elnotra.util;

import android.graphics.Bitmap;

/**
 * Receives the image of one remote key that KeyImageFetcher loaded in the background.
 */
public interface KeyBitmapCallback {
    void onImageLoaded(Bitmap bitmap);
}
