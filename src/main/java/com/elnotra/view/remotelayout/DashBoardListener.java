package com.elnotra.view.remotelayout;

import com.elnotra.util.RemoteSender;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;
import com.ixtetro.icontrol.entity.remote.air.AcTemperature;

/**
 * Sends the temperature picked on the dial with the rest of the current state, then lets every air
 * key show the new state.
 */
final class DashBoardListener implements OnTempSetListener {
    final AirRemoteLayoutNew layout;

    DashBoardListener(AirRemoteLayoutNew layout) {
        this.layout = layout;
    }

    @Override
    public final void onTempSet(int temperature) {
        AcRemoteState state = SceneManager.getInstance().getAcRemoteState(layout.remote);
        RemoteSender.getInstance().sendAirState(layout.remote, state.getPower(), state.getMode(),
                state.getWind_amount(), AcTemperature.fromValue(temperature));
        for (AirKeyView keyView : layout.keyViews) {
            keyView.reloadState();
        }
    }
}
