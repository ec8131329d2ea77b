package com.elnotra.view.remotelayout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * action_air_remote_state_refrash_screen: the air state changed elsewhere (voice, widget), so the
 * keys, the dial and the state strip are redrawn from it.
 */
final class RefreshScreenReceiver extends BroadcastReceiver {
    final AirRemoteLayoutNew layout;

    RefreshScreenReceiver(AirRemoteLayoutNew layout) {
        this.layout = layout;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        for (AirKeyView keyView : layout.keyViews) {
            keyView.reloadState();
        }
        if (layout.dashBoard != null) {
            layout.dashBoard.init();
        }
        if (layout.littleStateLayout != null) {
            layout.littleStateLayout.refreshStateItems();
        }
    }
}
