package com.elnotra.util;

import android.graphics.Bitmap;

import com.ixtetro.icontrol.entity.remote.KeyType;

/**
 * Receives a key image that KeyImageFetcher loaded in the background, with the key type it is for.
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap, KeyType keyType);
}
