package com.elnotra.data;

import com.elnotra.util.KeyNameUtil;
import com.ixtetro.icontrol.entity.remote.InfraredCode;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

public final class RemoteDataHelper {

    private RemoteDataHelper() {
    }

    /**
     * Readies a built remote for storing: it gets an id when it has none, and each key, signal and
     * key position points at its remote and key.
     */
    public static void process(Remote remote) {
        if (remote.getId() == null) {
            remote.setId(KeyNameUtil.generateId());
        }
        if (remote.getKeys() == null) {
            return;
        }
        for (RemoteKey key : remote.getKeys()) {
            if (key.getId() == null) {
                key.setId(KeyNameUtil.generateId());
            }
            key.setController_id(remote.getId());
            if (key.getInfrareds() != null) {
                for (InfraredCode infrared : key.getInfrareds()) {
                    infrared.setKey_id(key.getId());
                }
            }
            if (key.getPositions() != null) {
                for (KeyPosition position : key.getPositions()) {
                    position.setKey_id(key.getId());
                }
            }
        }
    }
}
