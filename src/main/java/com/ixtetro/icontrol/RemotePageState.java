package com.ixtetro.icontrol;

/**
 * Whether the remote screen has to rebuild its page when it comes back.
 */
final class RemotePageState {
    private static boolean needRefresh;

    private RemotePageState() {
    }

    static void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
    }
}
