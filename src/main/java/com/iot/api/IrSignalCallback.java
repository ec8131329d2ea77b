package com.iot.api;

import com.elnotra.dev.IrData;

/**
 * The infrared signal the plug learned; null unless errcode is 0.
 */
public interface IrSignalCallback {

    void onResult(int errcode, IrData irData);
}
