/*
 * Click handler that reports a rejected match to the match activity's fragment by calling
 * confirmMatch(false); EnableOnClickListener passes true instead.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class DisableOnClickListener implements View.OnClickListener {
    final PhysicalRemoteMatchActivity_ adapter;

    DisableOnClickListener(PhysicalRemoteMatchActivity_ adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.fragment.confirmMatch(false);
    }
}
