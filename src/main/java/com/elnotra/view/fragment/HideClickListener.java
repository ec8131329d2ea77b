package com.elnotra.view.fragment;

import android.view.View;

/**
 * The hide button of the forenotice grid: removes the fragment from view.
 */
final class HideClickListener implements View.OnClickListener {
    final ForenoticeFragment fragment;

    HideClickListener(ForenoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().beginTransaction().hide(fragment).commit();
        }
    }
}
