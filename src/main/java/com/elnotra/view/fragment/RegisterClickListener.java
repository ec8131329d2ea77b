/*
 * Opens the registration screen for a result, using request code 1011.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.view.View;

import com.ixtetro.icontrol.TiQiaRegistActivity_;

final class RegisterClickListener implements android.view.View.OnClickListener {

    final WifiPlugLoginFragment fragment;

    RegisterClickListener(WifiPlugLoginFragment wifiplugloginfragment) {
        fragment = wifiplugloginfragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), TiQiaRegistActivity_.class);
        // WifiPlugLoginFragment.onActivityResult tests the result code, not this request code,
        // against 1011 before it fills the email field.
        fragment.startActivityForResult(intent, 1011);
    }
}
