/*
 * Two int constants, LOCAL = 1 and CLOUD = 2, in a class with only a protected constructor.
 */
package com.ixtetro.icontrol;

final class RemoteSource {
    public static final int LOCAL = 1;
    public static final int CLOUD = 2;
    private static final int[] VALUES = new int[] { LOCAL, CLOUD };

    protected RemoteSource() {
        super();
    }
}
