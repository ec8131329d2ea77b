/*
 * Builds the button layout of a standard remote from the key bindings of a Remote. fromRemote
 * stores the context in the static appContext, loads every binding, and fills seven fixed-size
 * slot arrays by looking up each binding by its position number. A position with no binding still
 * gets a CodeSlot with an empty name, no icon and code 0, so after fromRemote every array element
 * is non-null.
 */
package com.elnotra.standardremote;

import android.content.Context;

import com.elnotra.keymap.KeyBinding;
import com.elnotra.keymap.KeyBindingLoader;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.Iterator;
import java.util.List;

public final class StandardCodeSet {
    /**
     * Static and shared by all instances. Each fromRemote call overwrites it, and CodeSlot reads
     * it whenever it decodes a bitmap.
     */
    static Context appContext;
    public CodeSlot[] topSlots;
    public CodeSlot[] numberSlots;
    public CodeSlot[] volumeSlots;
    public CodeSlot[] channelSlots;
    public CodeSlot[] menuSlots;
    public CodeSlot[] functionSlots;
    public CodeSlot[] digitSlots;

    /**
     * Private, so fromRemote is the only way to get an instance. The arrays hold 3, 5, 3, 3, 3, 3
     * and 11 slots and stay null-filled until fromRemote assigns each index.
     */
    private StandardCodeSet() {
        topSlots = new CodeSlot[3];
        numberSlots = new CodeSlot[5];
        volumeSlots = new CodeSlot[3];
        channelSlots = new CodeSlot[3];
        menuSlots = new CodeSlot[3];
        functionSlots = new CodeSlot[3];
        digitSlots = new CodeSlot[11];
    }

    // Returns null when no binding has the given key type.
    private static KeyBinding findCodeById(List<KeyBinding> keyBindingList, int codeId) {
        // Linear search; when several bindings share a position, the first one in list order wins.
        Iterator<KeyBinding> it = keyBindingList.iterator();
        KeyBinding keyBinding = null;
        while (it.hasNext()) {
            KeyBinding binding = it.next();
            if (binding.getPosition() == codeId) {
                return binding;
            }
        }
        return keyBinding;
    }

    public static StandardCodeSet fromRemote(Context ctx, Remote remote, boolean forPlug) {
        StandardCodeSet result;
        // Must be assigned before any CodeSlot is built, because CodeSlot decodes icons through
        // it.
        appContext = ctx;
        List<KeyBinding> allCodes = KeyBindingLoader.load(ctx, remote, forPlug);
        result = new StandardCodeSet();
        // The top, volume, channel, menu and function rows each take three positions spaced 8
        // apart. For example, top uses 4, 12 and 20, volume uses 5, 13 and 21, and function uses
        // 8, 16 and 24.
        result.topSlots[0] = new CodeSlot(findCodeById(allCodes, 4));
        result.topSlots[1] = new CodeSlot(findCodeById(allCodes, 12));
        result.topSlots[2] = new CodeSlot(findCodeById(allCodes, 20));
        // The five number-row positions are not in order: slots 0 to 4 take positions 2, 11, 18, 9
        // and 10.
        result.numberSlots[0] = new CodeSlot(findCodeById(allCodes, 2));
        result.numberSlots[1] = new CodeSlot(findCodeById(allCodes, 11));
        result.numberSlots[2] = new CodeSlot(findCodeById(allCodes, 18));
        result.numberSlots[3] = new CodeSlot(findCodeById(allCodes, 9));
        result.numberSlots[4] = new CodeSlot(findCodeById(allCodes, 10));
        result.volumeSlots[0] = new CodeSlot(findCodeById(allCodes, 5));
        result.volumeSlots[1] = new CodeSlot(findCodeById(allCodes, 13));
        result.volumeSlots[2] = new CodeSlot(findCodeById(allCodes, 21));
        result.channelSlots[0] = new CodeSlot(findCodeById(allCodes, 6));
        result.channelSlots[1] = new CodeSlot(findCodeById(allCodes, 14));
        result.channelSlots[2] = new CodeSlot(findCodeById(allCodes, 22));
        result.menuSlots[0] = new CodeSlot(findCodeById(allCodes, 7));
        result.menuSlots[1] = new CodeSlot(findCodeById(allCodes, 15));
        result.menuSlots[2] = new CodeSlot(findCodeById(allCodes, 23));
        result.functionSlots[0] = new CodeSlot(findCodeById(allCodes, 8));
        result.functionSlots[1] = new CodeSlot(findCodeById(allCodes, 16));
        result.functionSlots[2] = new CodeSlot(findCodeById(allCodes, 24));
        // digitSlots[i] takes position 48 + i, so index 0 takes 48 and index 10 takes 58.
        result.digitSlots[0] = new CodeSlot(findCodeById(allCodes, 48));
        result.digitSlots[1] = new CodeSlot(findCodeById(allCodes, 49));
        result.digitSlots[2] = new CodeSlot(findCodeById(allCodes, 50));
        result.digitSlots[3] = new CodeSlot(findCodeById(allCodes, 51));
        result.digitSlots[4] = new CodeSlot(findCodeById(allCodes, 52));
        result.digitSlots[5] = new CodeSlot(findCodeById(allCodes, 53));
        result.digitSlots[6] = new CodeSlot(findCodeById(allCodes, 54));
        result.digitSlots[7] = new CodeSlot(findCodeById(allCodes, 55));
        result.digitSlots[8] = new CodeSlot(findCodeById(allCodes, 56));
        result.digitSlots[9] = new CodeSlot(findCodeById(allCodes, 57));
        result.digitSlots[10] = new CodeSlot(findCodeById(allCodes, 58));
        return result;
    }

}
