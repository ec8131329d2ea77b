package com.elnotra.view;

/**
 * Connection state of a row of the emitter list.
 */
public enum DeviceState {
    NotContected,
    Contecting,
    Contected
}
