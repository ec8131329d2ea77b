/*
 * Click handler for the mouse screen's text button. It delegates to the fragment, which builds and
 * shows the text-input dialog.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.BaseClickListener;

final class InputTextClickListener extends BaseClickListener {
    final WifiMouseControlFragment fragment;

    InputTextClickListener(WifiMouseControlFragment wifiMouseControlFragment) {
        fragment = wifiMouseControlFragment;
    }

    @Override
    public final void onViewClick(View arg0) {
        fragment.inputText();
    }
}
