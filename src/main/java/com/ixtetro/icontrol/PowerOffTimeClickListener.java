/*
 * Click handler for the power-off row that opens the time picker for the off time by calling
 * pickTime(false) on the fragment.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class PowerOffTimeClickListener implements View.OnClickListener {

    final WifiPlugTaskConfigFragment fragment;

    PowerOffTimeClickListener(WifiPlugTaskConfigFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
    	fragment.pickTime(false);
    }
}
