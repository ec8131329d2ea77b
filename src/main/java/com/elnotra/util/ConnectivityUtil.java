package com.elnotra.util;

/**
 * Guards against taps that come too quickly after the previous one.
 */
public final class ConnectivityUtil {
    /**
     * Taps closer together than this (ms) count as one.
     */
    private static final long MIN_INTERVAL = 500L;
    private static long lastClickTime;

    private ConnectivityUtil() {
    }

    /**
     * True when the previous call came less than MIN_INTERVAL ago; each call counts as a tap.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
