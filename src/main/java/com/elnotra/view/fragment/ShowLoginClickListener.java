/*
 * Set on the retry text by showLoadErrorMessage; a click returns the fragment to its login form.
 */
package com.elnotra.view.fragment;

import android.view.View;

final class ShowLoginClickListener implements android.view.View.OnClickListener {

    final WifiPlugLoginFragment fragment;

    ShowLoginClickListener(WifiPlugLoginFragment wifiplugloginfragment) {
        fragment = wifiplugloginfragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showLoginProgress();
    }
}
