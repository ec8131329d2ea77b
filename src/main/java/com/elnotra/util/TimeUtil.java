package com.elnotra.util;

import java.util.Date;

/**
 * Age checks for time stamps.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * True when the time lies more than the given number of seconds in the past, or is missing.
     */
    public static boolean isExpired(Date time, long seconds) {
        return time == null || System.currentTimeMillis() - time.getTime() > seconds * 1000L;
    }
}
