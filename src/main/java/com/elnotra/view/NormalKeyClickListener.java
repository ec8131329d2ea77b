/*
 * Sends one custom key through the shared RemoteSender to the remote held by the adapter. It first
 * gives key feedback when the user's vibrate setting is on.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.util.RemoteSender;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.NetworkUtil;

/**
 * Sends the tapped custom key.
 */
final class NormalKeyClickListener implements View.OnClickListener {
    final CustomKeyAdapter adapter;
    final RemoteKey key;

    NormalKeyClickListener(CustomKeyAdapter adapter, RemoteKey key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public final void onClick(View v) {
        // Feedback comes before the send, and the key is sent whether or not feedback is enabled.
        if (UserManager.isVibrateEnabled()) {
            NetworkUtil.performKeyFeedback(adapter.context);
        }
        RemoteSender.getInstance().sendKey(adapter.remote, key);
    }
}
