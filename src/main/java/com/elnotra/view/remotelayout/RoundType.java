/*
 * Integer codes for the background corner style that getRoundType returns.
 */
package com.elnotra.view.remotelayout;

/**
 * 背景类型
 */
public final class RoundType {
    public static final int BASE_ROUND = 1;
    public static final int BASE_LONG_ROUND = 2;
    public static final int NO_ROUND = 3;

    protected RoundType() {
    }
}
