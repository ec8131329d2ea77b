/*
 * Holds one remote key's display data taken from a KeyBinding: its position code, its name and a
 * bitmap decoded from the binding's icon resource. The bitmap is decoded in the constructor and
 * again on demand in getBitmap after recycleBitmap has freed it. Both go through
 * StandardCodeSet.appContext, so that context must be set before a slot with an icon is built.
 */
package com.elnotra.standardremote;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elnotra.keymap.KeyBinding;

public final class CodeSlot {
    private Bitmap bitmap;
    private int resId;
    String name;
    private int code;

    public CodeSlot(KeyBinding keyBinding) {
        // -1 marks no icon; only a positive icon resource id is stored and decoded.
        resId = -1;
        if (keyBinding != null) {
            code = keyBinding.getPosition();
            if (keyBinding.getIconRes() > 0) {
                resId = keyBinding.getIconRes();
                bitmap = BitmapFactory.decodeResource(StandardCodeSet.appContext.getResources(), resId);
            }
            name = keyBinding.getName();
        }
        // A null binding, or one without a name, leaves name empty, so the constructor never
        // leaves it null; code then stays 0.
        if (name == null) {
            name = "";
        }
    }

    public final void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            // Cleared so the next getBitmap call decodes the icon again from resId.
            bitmap = null;
        }
    }

    public final Bitmap getBitmap() {
        Bitmap bitmap = null;
        // After a recycle this decodes again from resId; it returns null when there is no icon or
        // decoding produced nothing.
        if (this.bitmap == null || this.bitmap.isRecycled()) {
            if (resId > 0) {
                this.bitmap = BitmapFactory.decodeResource(StandardCodeSet.appContext.getResources(), resId);
            }
            if (this.bitmap != null && !this.bitmap.isRecycled()) {
                bitmap = this.bitmap;
            }
            return bitmap;
        }
        return this.bitmap;
    }

}
