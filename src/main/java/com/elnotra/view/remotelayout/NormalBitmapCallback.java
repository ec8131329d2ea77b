/*
 * Receives the loaded normal-state bitmap for a KeyView and installs it, writing the view's
 * normalImage, its image bitmap and its drawNormal flag directly. If the bitmap is missing or
 * recycled, a replacement is drawn on the round base background with the key's text. Base and
 * memory keys get their text painted over a loaded bitmap. A menu_ok key with no infrared codes is
 * ignored entirely.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;

import com.elnotra.util.BitmapCallback;
import com.elnotra.util.BitmapHelper;
import com.elnotra.view.ActivityHolder;
import com.ixtetro.icontrol.entity.remote.KeyType;

final class NormalBitmapCallback implements BitmapCallback {
    final KeyView view;

    NormalBitmapCallback(KeyView view) {
        this.view = view;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, KeyType keyType) {
        // Skips only menu_ok keys whose infrared list is null or empty; such a view keeps its
        // current image, and drawNormal is left as it was.
        if (keyType != KeyType.menu_ok
                || (this.view.key.getInfrareds() != null && this.view.key.getInfrareds().size() != 0)) {
            this.view.normalImage = bitmap;
            // A recycled bitmap cannot be drawn, so it is handled the same way as a missing one.
            if (this.view.normalImage == null || this.view.normalImage.isRecycled()) {
                this.view.normalImage = BitmapHelper.drawRemoteMark(ActivityHolder.getNormalBackground(this.view.style, RoundType.BASE_ROUND),
                        RemoteKeyLayoutHelper.getKeyText(this.view.key), this.view.style, keyType);
                this.view.setImageBitmap(this.view.normalImage);
            } else {
                // Only these base and memory key types get the key text painted onto the loaded
                // image; every other type shows the bitmap exactly as loaded.
                if (keyType == KeyType.base_oval || keyType == KeyType.base_round || keyType == KeyType.base_square
                        || keyType == KeyType.base_oval_red || keyType == KeyType.base_oval_orange
                        || keyType == KeyType.base_oval_yellow || keyType == KeyType.base_oval_green
                        || keyType == KeyType.base_oval_blue || keyType == KeyType.base_oval_cyan
                        || keyType == KeyType.base_oval_purple

                        || keyType == KeyType.memorykey || keyType == KeyType.memorykey_one
                        || keyType == KeyType.memorykey_two) {

                    this.view.normalImage = BitmapHelper.drawRemoteMark(this.view.normalImage,
                            RemoteKeyLayoutHelper.getKeyText(this.view.key), this.view.style, keyType);
                }
                this.view.setImageBitmap(this.view.normalImage);
            }
            // Runs on both paths, after the normal image is set: drawing was stopped when the old
            // image was released.
            this.view.drawNormal = true;
            // postInvalidate may be called from any thread, so the redraw request works no matter
            // which thread delivers the bitmap.
            this.view.postInvalidate();
        }
    }
}
