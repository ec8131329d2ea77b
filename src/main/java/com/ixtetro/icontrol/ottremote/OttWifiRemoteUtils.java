/*
 * Keeps network boxes per scene in two SharedPreferences files. "ott_box_save_preference" maps a
 * scene key to a JSON array of OttRemote entries, and "ott_box_preference" maps a scene key to the
 * JSON of that scene's current box. The key is a scene id or, in the overloads that take a
 * RemoteInfo, that object's id. Each method re-reads, changes and commits the whole array for its
 * key. Saving merges a box into any entry with the same MAC, and marking a box current also sets
 * the application's current remote id and category.
 */
package com.ixtetro.icontrol.ottremote;

import android.content.SharedPreferences;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.ott.OttClient;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.WifiManageFragment;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OttWifiRemoteUtils {
    private static HashMap<RemoteInfo, OttRemote> remoteCache = new HashMap<>();

    public static int getWifiBoxIcon() {
        return R.drawable.machine_wifibox_1;
    }

    /**
     * Same as getOttRemotesOfScene: the list stored under the RemoteInfo's id. remoteinfo must not
     * be null.
     */
    public static List<OttRemote> getOttRemotes(RemoteInfo remoteinfo) {
        return getOttRemotesOfScene(remoteinfo);
    }

    public static List<OttRemote> getOttRemotesByScene(String s) {
        // A null or empty scene id returns null without reading preferences. A parse failure also
        // returns null, so callers must handle null.
        if (s == null || s.equals("")) {
            return null;
        }
        String json = AppPreferences.getInstance().getPreferences("ott_box_save_preference").getString(s, "");
        List<OttRemote> list;
        try {
            list = JSON.parseObject(json, new TypeReference<List<OttRemote>>() {});
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
        return list;
    }

    /**
     * Runs OttBoxSaveRunnable on a new thread. It saves the box into the current scene, updates
     * the stored name and makes the box current. It then deletes every same-MAC entry whose id
     * differs from the box IP, sending an empty message to handler for each deletion when handler
     * is non-null.
     */
    public static void addOttBoxAsync(OttClient ottclient, Handler handler) {
        (new Thread(new OttBoxSaveRunnable(ottclient, handler))).start();
    }

    /**
     * Works on the current scene only. It finds the first stored entry with the given id and
     * copies its name, and also its MAC when the new MAC is non-empty. Stored entries need
     * non-null ids. The list is written back even when nothing matched, and the given remote, not
     * the stored entry, becomes the scene's current box. When parsing fails, nothing is written
     * and the current box stays.
     */
    public static void updateOttRemote(OttRemote ottremote) {
        Logger.debug("OttWifiRemoteUtils", "updateOttRemote: from current scene");
        IControlApplication.getInstance();
        String s = IControlApplication.getCurrentSceneId();
        SharedPreferences sharedpreferences = AppPreferences.getInstance().getPreferences("ott_box_save_preference");
        String json = sharedpreferences.getString(s, "");
        List<OttRemote> list = null;
        try {
            list = JSON.parseObject(json, new TypeReference<List<OttRemote>>() {});
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (list != null) {
            for (OttRemote ottremote1 : list) {
                if (!ottremote1.getId().equals(ottremote.getId())) {
                    continue;
                }
                ottremote1.setName(ottremote.getName());
                if (ottremote.getMac() != null && !ottremote.getMac().equals("")) {
                    ottremote1.setMac(ottremote.getMac());
                }
                break;
            }
            sharedpreferences.edit().putString(s, JSON.toJSONString(list)).commit();
            setCurrentOttRemoteById(s, ottremote);
        }
    }

    public static void setCurrentOttRemote(RemoteInfo remoteinfo, OttRemote ottremote) {
        if (remoteinfo != null) {
            setCurrentOttRemoteById(remoteinfo.getId(), ottremote);
        }
    }

    /**
     * A null remote writes null, which removes the scene's current-box key. Otherwise the remote's
     * JSON is stored and the application's current remote id and category 1 are set.
     */
    public static void setCurrentOttRemoteById(String s, OttRemote ottremote) {
        SharedPreferences sharedpreferences = AppPreferences.getInstance().getPreferences("ott_box_preference");
        if (ottremote == null) {
            sharedpreferences.edit().putString(s, null).commit();
            return;
        }
        Logger.info("OttWifiRemoteUtils", (new StringBuilder("setCurrentOttRemote scene ")).append(s).append(",remote:").append(ottremote.getId()).toString());
        sharedpreferences.edit().putString(s, JSON.toJSONString(ottremote)).commit();
        IControlApplication.getInstance();
        IControlApplication.setCurrentRemoteId(ottremote.getId());
        IControlApplication.getInstance();
        IControlApplication.setCurrentRemoteCategory(1);
    }

    /**
     * Returns null for a null RemoteInfo, otherwise the current box stored under its id.
     */
    public static OttRemote getCurrentOttRemote(RemoteInfo remoteinfo) {
        if (remoteinfo == null) {
            return null;
        } else {
            return getOttRemoteById(remoteinfo.getId());
        }
    }

    /**
     * Reads the current-box JSON for a key and attaches a fresh OttClient built from its id and
     * name. Returns null for a null key, an absent entry or any parse failure, logging each case.
     */
    private static OttRemote getOttRemoteById(String s) {
        if (s == null) {
            return null;
        }
        String s1 = AppPreferences.getInstance().getPreferences("ott_box_preference").getString(s, null);
        if (s1 == null) {
            Logger.info("OttWifiRemoteUtils", "getDisplayRemote ottRemoteIdName null");
            return null;
        }
        OttRemote ottremote;
        try {
            ottremote = JSON.parseObject(s1, OttRemote.class);
            String s2 = ottremote.getId();
            String name = ottremote.getName();
            ottremote.setOtt(new OttClient(s2, name));
            IControlApplication.getInstance();
            Logger.info("OttWifiRemoteUtils", (new StringBuilder("getDisplayRemote ott remote , id:")).append(IControlApplication.getCurrentRemoteId()).toString());
        } catch (Exception exception) {
            Logger.info("OttWifiRemoteUtils", (new StringBuilder("getDisplayRemote :")).append(exception).toString());
            exception.printStackTrace();
            Logger.info("OttWifiRemoteUtils", "getDisplayRemote return null");
            return null;
        }
        return ottremote;
    }

    /**
     * List for the application's current scene id, or null when that id is null or empty.
     */
    public static List<OttRemote> getCurrentOttRemotes() {
        IControlApplication.getInstance();
        return getOttRemotesByScene(IControlApplication.getCurrentSceneId());
    }

    /**
     * Does nothing for a null RemoteInfo; otherwise acts like saveOttRemote with its id as key.
     * ottremote must be non-null because its name is logged first.
     */
    public static void saveOttRemoteToScene(RemoteInfo remoteinfo, OttRemote ottremote) {
        if (remoteinfo != null) {
            Logger.debug("OttWifiRemoteUtils", (new StringBuilder("saveOttRemoteToScene:")).append(remoteinfo.getDisplayText()).append(",remote:").append(ottremote.getName()).toString());
            saveOttRemote(remoteinfo.getId(), ottremote);
        }
    }

    /**
     * Removes the first stored entry equal to ottremote, which here means the same id whatever the
     * MAC or name. For example, stored [A, B] minus a remote with id B leaves [A]. The list is
     * rewritten even when no entry matched, but not when parsing fails. ottremote must be
     * non-null.
     */
    public static void deleteOttRemoteFromScene(String s, OttRemote ottremote) {
        Logger.debug("OttWifiRemoteUtils", (new StringBuilder("deleteOttRemoteFromScene:")).append(s).append(",remote:").append(ottremote.getName()).toString());
        SharedPreferences sharedpreferences = AppPreferences.getInstance().getPreferences("ott_box_save_preference");
        String json = sharedpreferences.getString(s, "");
        List<OttRemote> list;
        try {
            list = JSON.parseObject(json, new TypeReference<List<OttRemote>>() {});
        } catch (Exception exception) {
            exception.printStackTrace();
            list = null;
        }
        if (list != null) {
            list.remove(ottremote);
            sharedpreferences.edit().putString(s, JSON.toJSONString(list)).commit();
        }
    }

    /**
     * True when the current scene's list has an entry with the same id, and false when nothing
     * parses.
     */
    public static boolean isOttRemoteInScene(OttRemote ottremote) {
        IControlApplication.getInstance();
        String s = IControlApplication.getCurrentSceneId();
        String json = AppPreferences.getInstance().getPreferences("ott_box_save_preference").getString(s, "");
        List<OttRemote> list;
        try {
            list = JSON.parseObject(json, new TypeReference<List<OttRemote>>() {});
        } catch (Exception exception) {
            exception.printStackTrace();
            list = null;
        }
        return list == null ? false : list.contains(ottremote);
    }

    /**
     * Current box of the application's current scene, read from ott_box_preference under the scene
     * id.
     */
    public static OttRemote getDisplayOttRemote() {
        IControlApplication.getInstance();
        return getOttRemoteById(IControlApplication.getCurrentSceneId());
    }

    /**
     * List stored under the RemoteInfo's id, or null on parse failure. remoteinfo must not be
     * null.
     */
    private static List<OttRemote> getOttRemotesOfScene(RemoteInfo remoteinfo) {
        String json = AppPreferences.getInstance().getPreferences("ott_box_save_preference").getString(remoteinfo.getId(), "");
        List<OttRemote> list;
        try {
            list = JSON.parseObject(json, new TypeReference<List<OttRemote>>() {});
        } catch (Exception exception) {
            exception.printStackTrace();
            list = null;
        }
        return list;
    }

    /**
     * Same as deleteOttRemoteFromScene, but keyed by the RemoteInfo's id. Both arguments must be
     * non-null.
     */
    public static void removeOttRemoteFromScene(RemoteInfo remoteinfo, OttRemote ottremote) {
        Logger.debug("OttWifiRemoteUtils", (new StringBuilder("deleteOttRemoteFromScene:")).append(remoteinfo.getDisplayText()).append(",remote:").append(ottremote.getName()).toString());
        SharedPreferences sharedpreferences = AppPreferences.getInstance().getPreferences("ott_box_save_preference");
        String json = sharedpreferences.getString(remoteinfo.getId(), "");
        List<OttRemote> list;
        try {
            list = JSON.parseObject(json, new TypeReference<List<OttRemote>>() {});
        } catch (Exception exception) {
            exception.printStackTrace();
            list = null;
        }
        if (list != null) {
            list.remove(ottremote);
            sharedpreferences.edit().putString(remoteinfo.getId(), JSON.toJSONString(list)).commit();
        }
    }

    /**
     * Adds or merges a box in the list under key s. It returns without writing anything when
     * either argument is null or an entry with the same id exists, so a changed name or MAC for
     * that entry is not saved here.
     */
    public static void saveOttRemote(String s, OttRemote ottremote) {
        boolean flag = false;
        if (s == null || ottremote == null) {
            return;
        }
        Logger.debug("OttWifiRemoteUtils", (new StringBuilder("saveOttRemoteToScene:")).append(s).append(",remote:").append(ottremote.getName()).toString());
        SharedPreferences sharedpreferences = AppPreferences.getInstance().getPreferences("ott_box_save_preference");
        String json = sharedpreferences.getString(s, "");
        List<OttRemote> list;
        try {
            list = JSON.parseObject(json, new TypeReference<List<OttRemote>>() {});
        } catch (Exception exception) {
            exception.printStackTrace();
            list = null;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.contains(ottremote)) {
            return;
        }
        // A box already stored with the same MAC address only changed its IP
        for (OttRemote ottremote1 : list) {
            // Every entry with the box's MAC takes the new id. Stored [{id A, mac M}] plus {id B,
            // mac M} gives [{id B, mac M}], with the old name kept and nothing appended. A box
            // with a null MAC never matches and is appended.
            if (ottremote1.getMac() != null && ottremote1.getMac().equals(ottremote.getMac())) {
                flag = true;
                Logger.info("OttWifiRemoteUtils", "change ip");
                ottremote1.setId(ottremote.getId());
            }
        }
        if (!flag) {
            list.add(ottremote);
        }
        // When its MAC matches, WifiManageFragment's current device and its client IP take the new
        // id too.
        if (WifiManageFragment.currentDevice != null && WifiManageFragment.currentDevice.getMac() != null && WifiManageFragment.currentDevice.getMac().equals(ottremote.getMac())) {
            Logger.info("OttWifiRemoteUtils", (new StringBuilder("update OttWifiRemoteFragment.remote:")).append(ottremote.getId()).toString());
            WifiManageFragment.currentDevice.setId(ottremote.getId());
            WifiManageFragment.currentDevice.getOtt().setIp(ottremote.getId());
        }
        // This is the current box of SceneManager's current scene, which can differ from s. When
        // its MAC matches, it is replaced by the new remote's JSON.
        OttRemote current = getOttRemoteById(SceneManager.getInstance().getCurrentSceneId());
        if (current != null && current.getMac() != null && current.getMac().equals(ottremote.getMac())) {
            Logger.info("OttWifiRemoteUtils", (new StringBuilder("setCurrentOttRemote ")).append(ottremote.getId()).toString());
            AppPreferences.getInstance().getPreferences("ott_box_preference").edit().putString(SceneManager.getInstance().getCurrentSceneId(), JSON.toJSONString(ottremote)).commit();
        }
        // When its MAC matches, the application's live client is moved to the new IP.
        OttClient ottclient = IControlApplication.getOttClient();
        Logger.info("OttWifiRemoteUtils", (new StringBuilder("current istb:")).append(ottclient == null ? "null" : ottclient.getMac()).toString());
        if (ottclient != null && ottclient.getMac() != null && ottclient.getMac().equals(ottremote.getMac())) {
            Logger.info("OttWifiRemoteUtils", (new StringBuilder("update current istb to ")).append(ottremote.getId()).toString());
            ottclient.setIp(ottremote.getId());
        }
        // The list is committed last, after the in-memory and current-box updates.
        sharedpreferences.edit().putString(s, JSON.toJSONString(list)).commit();
    }
}
