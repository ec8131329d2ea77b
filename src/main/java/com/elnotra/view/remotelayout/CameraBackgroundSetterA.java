/*
 * Callback that receives a loaded bitmap and sets it as the background of the owning camera key
 * group's cameraBg view.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 设置摄像机模式的背景图
 */
final class CameraBackgroundSetterA implements com.elnotra.util.GroupBgCallback {

    final KeyGroupCamera owner;

    CameraBackgroundSetterA(KeyGroupCamera owner) {
        this.owner = owner;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        // setBackground exists only from API level 16, so older versions fall back to the
        // deprecated setBackgroundDrawable.
        if (owner.sdkVersion < 16) {
            owner.cameraBg.setBackgroundDrawable(
                    new BitmapDrawable(owner.getResources(), bitmap));
        } else {
            owner.cameraBg.setBackground(
                    new BitmapDrawable(owner.getResources(), bitmap));
        }
    }

}
