package com.ixtetro.icontrol;

/**
 * What the exact match screen shows: the test key, the offer of assisted matching, the wait for
 * the real remote's key, or the failed assist.
 */
final class ShowState {
    static final int SHOWTESTKEY = 1;
    static final int SHOWIFNEEDASSIST = 2;
    static final int WAITTINGKEY = 3;
    static final int ASSISTFAIL = 4;

    private ShowState() {
    }
}
