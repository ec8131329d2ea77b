/*
 * Callback that wraps a received bitmap in a BitmapDrawable and sets it as the background of the
 * owning camera group's cameraBg view.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 设置摄像机模式的背景图，B型
 */
final class CameraBackgroundSetterB implements com.elnotra.util.GroupBgCallback {

    final KeyGroupCamera owner;

    CameraBackgroundSetterB(KeyGroupCamera owner) {
        this.owner = owner;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        // View.setBackground was added in API level 16, so lower versions call
        // setBackgroundDrawable instead.
        if (owner.sdkVersion < 16) {
            owner.cameraBg.setBackgroundDrawable(
                    new BitmapDrawable(owner.getResources(), bitmap));
        } else {
            owner.cameraBg.setBackground(
                    new BitmapDrawable(owner.getResources(), bitmap));
        }
    }

}
