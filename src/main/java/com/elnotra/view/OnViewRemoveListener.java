package com.elnotra.view;

/**
 * Told when a window overlay should go away (the back key was pressed on it).
 */
public interface OnViewRemoveListener {
    void onRemove();
}
