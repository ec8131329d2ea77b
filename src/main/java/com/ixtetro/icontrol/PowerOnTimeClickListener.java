/*
 * Click handler for the power-on row that opens the time picker for the on time by calling
 * pickTime(true) on the fragment.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class PowerOnTimeClickListener implements View.OnClickListener {

    final WifiPlugTaskConfigFragment fragment;

    PowerOnTimeClickListener(WifiPlugTaskConfigFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
    	fragment.pickTime(true);
    }
}
