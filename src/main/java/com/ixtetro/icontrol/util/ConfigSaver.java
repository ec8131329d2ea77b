package com.ixtetro.icontrol.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing of streams whose close error is of no use to the caller.
 */
public final class ConfigSaver {

    private ConfigSaver() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Logger.warn("ConfigSaver", "closeQuietly.........." + e);
        }
    }
}
