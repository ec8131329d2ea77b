/*
 * Receives a remote's keys, or null when they could not be loaded.
 */
package com.elnotra.loader;

import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.util.List;

public interface KeysLoadListener {

    void onKeysLoaded(List<RemoteKey> keys);
}
