package com.ixtetro.icontrol.data;

import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.List;

public final class RemoteRepository {

    private RemoteRepository() {
    }

    /**
     * The remote the app shows first: the current remote when it is stored, else the most recently
     * used stored remote; null when no remote is stored.
     */
    public static Remote getDefaultRemote() {
        Remote remote = DataManager.getInstance().getRemote(IControlApplication.getCurrentRemoteId());
        if (remote == null) {
            List<Remote> remotes = DataManager.getInstance().getLocalRemotes();
            remote = remotes.isEmpty() ? null : remotes.get(0);
        }
        return remote;
    }
}
