/*
 * Edits a key list in place so that it holds only keys that have a type and at least one infrared
 * signal. Memory keys are all kept, and of each other key type only the last one is kept.
 */
package com.elnotra.util;

import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class KeyDeduplicator {
    /**
     * Removes keys without a type or signal, and all but the last key of each type
     * (memory keys excepted).
     */
    public static void removeDuplicateKeys(List<RemoteKey> keys) {
        // The list must not be null. An empty list returns at once.
        if (keys.size() == 0) {
            return;
        }
        Map<KeyType, RemoteKey> keyMap = new HashMap<KeyType, RemoteKey>();
        // The loop walks backward, so removing index i never shifts the indices it has yet to
        // visit. The first key seen for a type is therefore the last one in the list. For example,
        // [A power, B vol_up, C power] becomes [B, C].
        for (int i = keys.size() - 1; i >= 0; i--) {
            RemoteKey key = keys.get(i);
            if (key == null || key.getKeyType() == null || key.getInfrareds() == null
                    || key.getInfrareds().size() == 0) {
                keys.remove(i);
                continue;
            }
            KeyType keyType = key.getKeyType();
            // Memory keys never enter keyMap, so any number of them survive.
            if (keyType == KeyType.memorykey || keyType == KeyType.memorykey_one
                    || keyType == KeyType.memorykey_two) {
                continue;
            }
            if (keyMap.get(keyType) == null) {
                keyMap.put(keyType, key);
            } else {
                keys.remove(i);
            }
        }
        keyMap.clear();
    }
}
