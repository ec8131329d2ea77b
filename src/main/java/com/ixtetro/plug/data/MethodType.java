/*
 * Integer codes for a message's method; PlugMessage starts new messages at RESPONSE, which is 2.
 */
package com.ixtetro.plug.data;

public final class MethodType {
    public static int NONE        =    0;
    public static int REQUEST    =    1;
    public static int RESPONSE    =    2;
}
