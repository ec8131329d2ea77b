/*
 * Callback that receives a bitmap and sets it as the background of the horizontal key group's
 * playStopBg view.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 设置横排按键组的背景图
 */
final class HozBackgroundSetterA implements com.elnotra.util.GroupBgCallback {

    final KeyGroupHoz owner;

    HozBackgroundSetterA(KeyGroupHoz owner) {
        this.owner = owner;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        // setBackground is available only from API level 16, so older versions use the deprecated
        // setBackgroundDrawable.
        if (owner.sdkVersion < 16) {
            owner.playStopBg.setBackgroundDrawable(
                    new BitmapDrawable(owner.getResources(), bitmap));
        } else {
            owner.playStopBg.setBackground(
                    new BitmapDrawable(owner.getResources(), bitmap));
        }
    }

}
