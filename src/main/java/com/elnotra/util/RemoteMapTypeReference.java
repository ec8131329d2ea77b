/*
 * Subclass that fixes the generic type Map<String, AcRemoteState>, so fastjson can parse JSON into
 * that map.
 */
package com.elnotra.util;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;

import java.util.Map;

final class RemoteMapTypeReference extends TypeReference<Map<String, AcRemoteState>> {
    final SceneManager owner;

    RemoteMapTypeReference(SceneManager owner) {
        this.owner = owner;
    }
}
