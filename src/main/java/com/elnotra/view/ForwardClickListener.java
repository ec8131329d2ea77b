package com.elnotra.view;

import android.view.View;

/**
 * Sends the "forward" remote key through the owning PlaybackController on each click.
 */
final class ForwardClickListener implements View.OnClickListener {


    ForwardClickListener(PlaybackController parent) {
        this.parent = parent;
    }

    public final void onClick(View v) {
        parent.sendRemoteKey("forward");
    }

    private final PlaybackController parent;
}
