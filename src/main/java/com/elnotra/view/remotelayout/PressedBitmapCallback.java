/*
 * Receives the loaded pressed-state bitmap for a KeyView and stores it in pressedImage. When the
 * bitmap is missing or recycled, it substitutes a blue-marked round base image carrying the key
 * text. Unlike the normal callback, it has no menu_ok check and never sets the image bitmap or
 * requests a redraw; it only stores the image.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;

import com.elnotra.util.BitmapCallback;
import com.elnotra.util.BitmapHelper;
import com.elnotra.view.ActivityHolder;
import com.ixtetro.icontrol.entity.remote.KeyType;

final class PressedBitmapCallback implements BitmapCallback {
    final KeyView view;

    PressedBitmapCallback(KeyView view) {
        this.view = view;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, KeyType keyType) {
        this.view.pressedImage = bitmap;
        if (this.view.pressedImage == null || this.view.pressedImage.isRecycled()) {
            this.view.pressedImage = BitmapHelper.drawBlueRemoteMark(ActivityHolder.getNormalBackground(this.view.style, RoundType.BASE_ROUND),
                    RemoteKeyLayoutHelper.getKeyText(this.view.key), this.view.style, keyType);
            // Returns early so the branch below does not mark the replacement image a second time.
            return;
        }
        // Uses the same base and memory key list as the normal callback; keeping the two lists
        // matched keeps pressed and normal images labelled alike.
        if (keyType == KeyType.base_oval
                || keyType == KeyType.base_round
                || keyType == KeyType.base_square
                || keyType == KeyType.base_oval_red
                || keyType == KeyType.base_oval_orange
                || keyType == KeyType.base_oval_yellow
                || keyType == KeyType.base_oval_green
                || keyType == KeyType.base_oval_blue
                || keyType == KeyType.base_oval_cyan
                || keyType == KeyType.base_oval_purple

                || keyType == KeyType.memorykey || keyType == KeyType.memorykey_one
                || keyType == KeyType.memorykey_two) {

            this.view.pressedImage = BitmapHelper.drawBlueRemoteMark(this.view.pressedImage,
                    RemoteKeyLayoutHelper.getKeyText(this.view.key), this.view.style, keyType);
        }
    }
}
