/*
 * Callback that receives a bitmap and sets it as the background of the menu key group's menuBg
 * view.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 设置菜单组合按键的背景图
 */
final class MenuBackgroundSetterA implements com.elnotra.util.GroupBgCallback {

    final KeyGroupMenu owner;

    MenuBackgroundSetterA(KeyGroupMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        // setBackground is available only from API level 16, so older versions use the deprecated
        // setBackgroundDrawable.
        if (owner.sdkVersion < 16) {
            owner.menuBg.setBackgroundDrawable(
                    new BitmapDrawable(owner.getResources(), bitmap));
        } else {
            owner.menuBg.setBackground(
                    new BitmapDrawable(owner.getResources(), bitmap));
        }
    }

}
