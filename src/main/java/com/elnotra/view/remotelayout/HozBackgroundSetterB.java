/*
 * Callback that wraps a delivered bitmap in a BitmapDrawable and sets it as the background of the
 * horizontal group's playStopBg view.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 设置横排按键组的背景图
 */
final class HozBackgroundSetterB implements com.elnotra.util.GroupBgCallback {

    final KeyGroupHoz owner;

    HozBackgroundSetterB(KeyGroupHoz owner) {
        this.owner = owner;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        // View.setBackground was added in API level 16, so lower versions call
        // setBackgroundDrawable instead.
        if (owner.sdkVersion < 16) {
            owner.playStopBg.setBackgroundDrawable(
                    new BitmapDrawable(owner.getResources(), bitmap));
        } else {
            owner.playStopBg.setBackground(
                    new BitmapDrawable(owner.getResources(), bitmap));
        }
    }

}
