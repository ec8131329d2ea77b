/*
 * Callback that wraps a delivered bitmap in a BitmapDrawable and sets it as the background of the
 * owning menu group's menuBg view.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class MenuBackgroundSetterB implements com.elnotra.util.GroupBgCallback {

    final KeyGroupMenu owner;

    MenuBackgroundSetterB(KeyGroupMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        // View.setBackground was added in API level 16, so lower versions call
        // setBackgroundDrawable instead.
        if (owner.sdkVersion < 16) {
            owner.menuBg.setBackgroundDrawable(
                    new BitmapDrawable(owner.getResources(), bitmap));
        } else {
            owner.menuBg.setBackground(
                    new BitmapDrawable(owner.getResources(), bitmap));
        }
    }

}
