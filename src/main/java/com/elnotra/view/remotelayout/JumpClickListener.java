package com.elnotra.view.remotelayout;

import android.view.View;

/**
 * The jump button shows the help views over the full air remote.
 */
final class JumpClickListener implements View.OnClickListener {
    final AirRemoteLayoutNew layout;

    JumpClickListener(AirRemoteLayoutNew layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        layout.refreshLayout();
    }
}
