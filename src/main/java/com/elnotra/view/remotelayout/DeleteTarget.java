package com.elnotra.view.remotelayout;

import android.graphics.Rect;

/**
 * A key view that can serve as the delete area while keys are dragged in edit mode, and that can
 * be dropped on one.
 */
public interface DeleteTarget {
    void setTrashMode(boolean trashMode);

    void resetImage();

    void showDeleteNotice();

    Rect getDeleteRect();
}
