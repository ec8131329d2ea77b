/*
 * Callback that receives a bitmap and sets it as the background of the vertical key group's verBg
 * view.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 设置竖排按键组的背景图
 */
final class VerBackgroundSetterA implements com.elnotra.util.GroupBgCallback {

    final KeyGroupVer owner;

    VerBackgroundSetterA(KeyGroupVer owner) {
        this.owner = owner;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        // setBackground is available only from API level 16, so older versions use the deprecated
        // setBackgroundDrawable.
        if (owner.sdkVersion < 16) {
            owner.verBg.setBackgroundDrawable(
                    new BitmapDrawable(owner.getResources(), bitmap));
        } else {
            owner.verBg.setBackground(
                    new BitmapDrawable(owner.getResources(), bitmap));
        }
    }

}
