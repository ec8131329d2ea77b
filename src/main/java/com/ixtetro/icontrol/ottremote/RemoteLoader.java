/*
 * Picks the stored remote for a RemoteInfo by the application's current remote category. Category
 * 1 reads the current OTT box saved under the RemoteInfo's id, 0 asks SceneManager, and any other
 * value gives null.
 */
package com.ixtetro.icontrol.ottremote;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.BaseRemote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;

public final class RemoteLoader {

    public static BaseRemote findRemote(RemoteInfo remoteinfo) {
        BaseRemote remote;
        IControlApplication.getInstance();
        if (IControlApplication.getCurrentRemoteCategory() == 1) {
            remote = OttWifiRemoteUtils.getCurrentOttRemote(remoteinfo);
        } else {
            IControlApplication.getInstance();
            remote = IControlApplication.getCurrentRemoteCategory() == 0
                    ? SceneManager.getInstance().getRemote(remoteinfo) : null;
        }
        return remote;
    }
}
