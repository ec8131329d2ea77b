package com.ixtetro.icontrol;

import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.elnotra.util.SceneManager;

/**
 * Stores the provider's channel config of the saved remote, named after the current scene, and
 * makes it the current room config.
 */
final class ChannelNumsLoadedRunnable implements Runnable {

    final ChannelNumsCallback callback;

    ChannelNumsLoadedRunnable( ChannelNumsCallback callback ) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        DataManager.getInstance().saveChannelConfig( callback.tvRemote );
        IControlApplication.getInstance().setRoomConfig( callback.tvRemote );
        SceneManager.getInstance().notifyRoomConfigChanged();
    }
}
