package com.elnotra.util;

import android.content.Context;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;
import com.ixtetro.icontrol.entity.remote.air.PowerState;

import java.util.List;
import java.util.UUID;

/**
 * Names shown for remotes, keys and machine types, and ids for new keys and codes. Key and
 * machine type names are the string resources KeyType_&lt;key type&gt; and
 * MachineType_&lt;machine type&gt;; a type without one shows its own name.
 */
public final class KeyNameUtil {

    private KeyNameUtil() {
    }

    /**
     * A new unique id for a key or an infrared code.
     */
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getKeyName(KeyType keyType) {
        return keyType == null ? "" : getResourceName("KeyType_", keyType.name());
    }

    public static String getMachineTypeName(RemoteType machineType) {
        return machineType == null ? "" : getResourceName("MachineType_", machineType.name());
    }

    private static String getResourceName(String prefix, String name) {
        Context context = IControlApplication.getAppContext();
        if (context != null) {
            int resId = context.getResources().getIdentifier(prefix + name, "string", context.getPackageName());
            if (resId != 0) {
                return context.getString(resId);
            }
        }
        return name;
    }

    /**
     * Brand in the current language and machine type, e.g. "Sony TV".
     */
    public static String getBrandAndTypeName(Remote remote) {
        if (remote == null || remote.getMachine() == null) {
            return "";
        }
        String brand = remote.getMachine().getBrand() == null ? "" : remote.getMachine().getBrand().getLocalBrand(Language.getCurrent());
        return brand + " " + getMachineTypeName(remote.getMachine().getMachineType());
    }

    /**
     * The remote's own name, or brand and machine type when it has none.
     */
    public static String getRemoteName(Remote remote) {
        if (remote == null) {
            return "";
        }
        if (remote.getName() != null && remote.getName().trim().length() > 0) {
            return remote.getName();
        }
        return getBrandAndTypeName(remote);
    }

    /**
     * Gives each key without a text of its own the name of its key type, so that downloaded
     * remotes show names on all keys.
     */
    public static void initKeyNames(Remote remote) {
        if (remote == null || remote.getKeys() == null) {
            return;
        }
        for (RemoteKey key : remote.getKeys()) {
            if (key != null && key.getKeyType() != null && (key.getDisplayText() == null || key.getDisplayText().trim().length() == 0)) {
                key.setDisplayText(getKeyName(key.getKeyType()));
            }
        }
    }

    public static void processRemotes(List<Remote> remotes) {
        if (remotes == null) {
            return;
        }
        for (Remote remote : remotes) {
            initKeyNames(remote);
        }
    }

    /**
     * The air conditioner state a key is sent with: the remote's stored state, switched on for
     * every key but power (pressing any other key turns the unit on).
     */
    public static AcRemoteState getAcRemoteState(Remote remote, RemoteKey key) {
        AcRemoteState state = SceneManager.getInstance().getAcRemoteState(remote);
        if (state != null && key != null && key.getKeyType() != KeyType.power) {
            state.setPower(PowerState.POWER_ON);
        }
        return state;
    }
}
