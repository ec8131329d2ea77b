package com.elnotra.view;

/**
 * Told when a scene's remote list enters or leaves edit (delete) mode.
 */
public interface RemoteEditListener {
    void setDeleteButtonState(boolean on);
}
