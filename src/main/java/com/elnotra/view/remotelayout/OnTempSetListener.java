package com.elnotra.view.remotelayout;

/**
 * Told the temperature picked on the dashboard dial.
 */
public interface OnTempSetListener {
    void onTempSet(int temperature);
}
