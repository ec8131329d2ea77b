/*
 * Redraws the fragment's forenotice grid on message 1 and ignores every message once the fragment
 * is destroyed or while it has no grid.
 */
package com.elnotra.view.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 1: the fragment's forenotices changed and are shown in the grid.
 */
final class ForenoticeHandler extends Handler {
    final ForenoticeFragment fragment;

    ForenoticeHandler(ForenoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages can arrive after the fragment's views are gone, so this check stops the handler
        // from touching a missing grid.
        if (fragment.destroyed || fragment.forenoticeGrid == null) {
            return;
        }
        if (msg.what == 1) {
            ForenoticeFragment.displayForenotices(fragment);
        }
    }
}
