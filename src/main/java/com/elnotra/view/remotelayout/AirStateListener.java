/*
 * Single-method callback that hands a listener the new AcRemoteState after a change.
 */
package com.elnotra.view.remotelayout;

import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;

public interface AirStateListener {
    void onAirStateChanged(AcRemoteState airState);
}
