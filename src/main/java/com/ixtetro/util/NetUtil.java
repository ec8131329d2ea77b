package com.ixtetro.util;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Encoding of the plug cloud's request and reply bodies.
 * <p>
 * The native library that once did this is not part of the app, so the client and the stand-in
 * server share one plain encoding: encode(s) is the Base64 text (standard alphabet, padded, no
 * line breaks) of the UTF-8 bytes of s, and decode(s) reverses it. Example: "{}" encodes to "e30=".
 */
public final class NetUtil {

    private NetUtil() {
    }

    public static String encode(Context context, String text) throws UnsupportedEncodingException {
        return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
    }

    public static String decode(Context context, String text) throws UnsupportedEncodingException {
        return new String(Base64.decode(text.trim(), Base64.NO_WRAP), "UTF-8");
    }
}
