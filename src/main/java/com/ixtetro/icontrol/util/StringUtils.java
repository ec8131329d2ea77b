package com.ixtetro.icontrol.util;

/**
 * String checks of the account and remote-library pages.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True when both are null or both hold the same text.
     */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Display length: a character outside ASCII, such as a Chinese one, counts as two.
     */
    public static int getLength(String s) {
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            length += s.charAt(i) > 0x7F ? 2 : 1;
        }
        return length;
    }
}
