/*
 * Callback that wraps a delivered bitmap in a BitmapDrawable and sets it as the background of the
 * vertical group's verBg view.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 竖排背景B型
 */
final class VerBackgroundSetterB implements com.elnotra.util.GroupBgCallback {

    final KeyGroupVer owner;

    VerBackgroundSetterB(KeyGroupVer owner) {
        this.owner = owner;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        // View.setBackground was added in API level 16, so lower versions call
        // setBackgroundDrawable instead.
        if (owner.sdkVersion < 16) {
            owner.verBg.setBackgroundDrawable(
                    new BitmapDrawable(owner.getResources(), bitmap));
        } else {
            owner.verBg.setBackground(
                    new BitmapDrawable(owner.getResources(), bitmap));
        }
    }

}
