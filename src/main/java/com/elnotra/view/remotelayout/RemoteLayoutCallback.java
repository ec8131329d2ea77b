package com.elnotra.view.remotelayout;

import android.view.MotionEvent;

import com.ixtetro.icontrol.entity.remote.RemoteKey;

/**
 * What an info view needs from the layout it sits in: dropping it on the delete area, and adding a
 * key picked while editing.
 */
public interface RemoteLayoutCallback {
    void removeInfoView(AirInfoView infoView);

    void handleKeyEvent(RemoteKey key, MotionEvent event);
}
