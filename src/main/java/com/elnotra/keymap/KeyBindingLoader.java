/*
 * Builds the key-code layout for a remote. A fixed table maps key types to codes, load walks the
 * remote's keys in their order and fills codes, and binding attaches each code's drawable. Keys
 * without a code are placed only on request, on a short list of spare codes.
 */
package com.elnotra.keymap;

import android.content.Context;

import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Places a remote's keys on the key codes of the standard remote: top 4/12/20, navigation
 * 2/11/18/9/10, volume 5/13/21, channel 6/14/22, menu 7/15/23, function 8/16/24, digits 48-58.
 */
public final class KeyBindingLoader {

    /**
     * Key types missing from this table never get a fixed code.
     */
    private static final Map<KeyType, Integer> CODES = new LinkedHashMap<KeyType, Integer>();
    /**
     * Spare codes, tried in this order; 20 is also back's fixed code, so it is given out only when
     * no back key took it.
     */
    private static final int[] FREE_CODES = {8, 16, 24, 7, 15, 23, 20};

    static {
        CODES.put(KeyType.power, 4);
        CODES.put(KeyType.menu, 12);
        CODES.put(KeyType.back, 20);
        CODES.put(KeyType.menu_up, 2);
        CODES.put(KeyType.menu_ok, 11);
        CODES.put(KeyType.menu_down, 18);
        CODES.put(KeyType.menu_left, 9);
        CODES.put(KeyType.menu_right, 10);
        CODES.put(KeyType.vol_up, 5);
        CODES.put(KeyType.mute, 13);
        CODES.put(KeyType.vol_down, 21);
        CODES.put(KeyType.channel_up, 6);
        CODES.put(KeyType.look_back, 14);
        CODES.put(KeyType.channel_down, 22);
        CODES.put(KeyType.zero, 48);
        CODES.put(KeyType.one, 49);
        CODES.put(KeyType.two, 50);
        CODES.put(KeyType.three, 51);
        CODES.put(KeyType.four, 52);
        CODES.put(KeyType.five, 53);
        CODES.put(KeyType.six, 54);
        CODES.put(KeyType.seven, 55);
        CODES.put(KeyType.eight, 56);
        CODES.put(KeyType.nine, 57);
        CODES.put(KeyType.ten_plus, 58);
    }

    private KeyBindingLoader() {
    }

    /**
     * One binding per key whose type has a code. A remote sent as the generic kind (forPlug) also
     * gets its other keys, in order, on the free function and menu codes.
     */
    public static List<KeyBinding> load(Context context, Remote remote, boolean forPlug) {
        List<KeyBinding> bindings = new ArrayList<KeyBinding>();
        // A null remote or key list gives an empty list, never null.
        if (remote == null || remote.getKeys() == null) {
            return bindings;
        }
        List<Integer> used = new ArrayList<Integer>();
        List<RemoteKey> rest = new ArrayList<RemoteKey>();
        for (RemoteKey key : remote.getKeys()) {
            Integer code = CODES.get(key.getKeyType());
            // Only the first key of each type gets its code; a second power key, for example, goes
            // to rest.
            if (code != null && !used.contains(code)) {
                used.add(code);
                bindings.add(binding(context, code, key));
            } else {
                rest.add(key);
            }
        }
        // Example: three leftover keys and back already placed give codes 8, 16 and 24; with eight
        // leftovers only six codes are free, so the last two stay unbound.
        if (forPlug) {
            int next = 0;
            for (RemoteKey key : rest) {
                // next only moves forward, so each spare code is tried once across all leftover
                // keys.
                while (next < FREE_CODES.length && used.contains(FREE_CODES[next])) {
                    next++;
                }
                if (next == FREE_CODES.length) {
                    break;
                }
                used.add(FREE_CODES[next]);
                bindings.add(binding(context, FREE_CODES[next], key));
            }
        }
        return bindings;
    }

    /**
     * The icon is the drawable s_<code> when the app has one.
     */
    private static KeyBinding binding(Context context, int code, RemoteKey key) {
        KeyBinding binding = new KeyBinding(code, key);
        // getIdentifier returns 0 when there is no drawable s_<code>, so iconRes is 0 in that
        // case.
        binding.setIconRes(context.getResources().getIdentifier("s_" + code, "drawable", context.getPackageName()));
        return binding;
    }
}
