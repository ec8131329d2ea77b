/*
 * Background step for a pad tap. It logs the tap and asks the fragment's client to check its
 * session.
 */
package com.elnotra.ott;

import android.util.Log;

final class TabMouseTask implements Runnable {
    final TabMouseClickListener listener;

    TabMouseTask(TabMouseClickListener tabMouseClickListener) {
        listener = tabMouseClickListener;
    }

    @Override
    public final void run() {
        Log.e("ClientToStb", "tab mouse.");
        listener.fragment.stbController.checkSession();
    }
}
