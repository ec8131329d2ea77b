package com.elnotra.util;

/**
 * Told when the Home key sends the app to the background.
 */
public interface HomeKeyListener {
    void onHomePressed();
}
