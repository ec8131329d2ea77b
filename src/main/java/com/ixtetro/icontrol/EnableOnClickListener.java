/*
 * Click handler that reports an accepted match to the match activity's fragment by calling
 * confirmMatch(true).
 */
package com.ixtetro.icontrol;

import android.view.View;

final class EnableOnClickListener implements View.OnClickListener {
    final PhysicalRemoteMatchActivity_ adapter;
    EnableOnClickListener(PhysicalRemoteMatchActivity_ adapter) {
        this.adapter = adapter;
    }
    @Override
    public final void onClick(View v) {
        adapter.fragment.confirmMatch(true);
    }
}
