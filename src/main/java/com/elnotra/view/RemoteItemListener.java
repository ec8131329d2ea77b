package com.elnotra.view;

/**
 * Told which row of a scene's remote list was confirmed for removal.
 */
public interface RemoteItemListener {
    void onRemoteItemClick(int position);
}
