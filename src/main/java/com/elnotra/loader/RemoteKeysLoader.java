package com.elnotra.loader;

import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.NetworkInitializer;
import com.ixtetro.icontrol.net.RemoteDownloadListener;

/**
 * Loads the keys of one remote: from the local store when it is kept there, else from the cloud.
 */
public final class RemoteKeysLoader {

    /**
     * The listener gets the keys, or null when the remote could not be had.
     */
    public void load(String remoteId, final KeysLoadListener listener) {
        Remote remote = DataManager.getInstance().getRemote(remoteId);
        if (remote != null) {
            listener.onKeysLoaded(remote.getKeys());
            return;
        }
        String userId = UserManager.getInstance().getUser() == null ? null
                : UserManager.getInstance().getUser().getId();
        NetworkInitializer.getInstance(IControlApplication.getAppContext()).downloadRemote(remoteId, userId,
                new RemoteDownloadListener() {
                    @Override
                    public void onRemoteDownloaded(int code, Remote downloaded) {
                        listener.onKeysLoaded(code == 10000 && downloaded != null ? downloaded.getKeys() : null);
                    }
                });
    }
}
