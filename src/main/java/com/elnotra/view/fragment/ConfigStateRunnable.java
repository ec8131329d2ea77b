/*
 * Posted with a 500 ms delay by showLoginSuccess; when run, it shows the plug configuration form.
 */
package com.elnotra.view.fragment;

final class ConfigStateRunnable implements Runnable {

    final WifiPlugLoginFragment fragment;

    ConfigStateRunnable(WifiPlugLoginFragment wifiplugloginfragment) {
        fragment = wifiplugloginfragment;
    }

    @Override
    public final void run() {
        fragment.showConfigInput();
    }
}
