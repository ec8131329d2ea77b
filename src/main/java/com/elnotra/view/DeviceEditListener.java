package com.elnotra.view;

/**
 * Told when the emitter list enters or leaves edit (delete) mode.
 */
public interface DeviceEditListener {
    void setDriveDeleteState(boolean on);
}
