/*
 * The app's single local store, created lazily through getInstance with the application context.
 * Remotes are kept as fastjson text in remotes and stamped with last_use_time on every save or
 * update, so getLocalRemotes lists the most recently used first. Scenes keep their own fields in
 * scenes and their members in scene_remotes, and getScenes joins the two back into RemoteInfo
 * objects. Room configs, key layouts, standard remote slots and device check counts each have a
 * table. The shipped lists are read once from the raw JSON resource and cached in memory, and a
 * few flags live in the data_manager preferences.
 */
package com.elnotra.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.voice.VoiceExample;
import com.elnotra.standardremote.RemoteItem;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.view.remotelayout.RemoteKeyItem;
import com.ixtetro.icontrol.account.Location;
import com.ixtetro.icontrol.entity.KeyMark;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.PageInfo;
import com.ixtetro.icontrol.entity.remote.BrandInfo;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteMachine;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;
import com.ixtetro.icontrol.tv.entity.CityProviders;
import com.ixtetro.icontrol.tv.entity.Province;
import com.ixtetro.icontrol.tv.entity.TvChannel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The app's local store: remotes, scenes and their remotes, room (channel) configs, key layouts
 * and the standard remote's key slots live in the SQLite database icontrol.db; remotes and scenes
 * are kept as fastjson text. Channels, provinces, cities with their providers, the exact-match key
 * order and the voice examples are read from res/raw/local_data.json.
 */
public final class DataManager extends SQLiteOpenHelper {

    /**
     * Tables made once in onCreate. scene_remotes is keyed by (scene_id, remote_id), so a remote
     * belongs to a scene at most once. standard_items is keyed by (device_id, key_id), so each
     * slot of a standard remote holds one remote.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE remotes (id TEXT PRIMARY KEY, json TEXT NOT NULL, last_use_time INTEGER NOT NULL)",
            "CREATE TABLE scenes (id TEXT PRIMARY KEY, json TEXT NOT NULL, position INTEGER NOT NULL)",
            "CREATE TABLE scene_remotes (scene_id TEXT NOT NULL, remote_id TEXT NOT NULL, position INTEGER NOT NULL, PRIMARY KEY (scene_id, remote_id))",
            "CREATE TABLE channel_configs (id TEXT PRIMARY KEY, json TEXT NOT NULL)",
            "CREATE TABLE key_items (remote_id TEXT PRIMARY KEY, json TEXT NOT NULL)",
            "CREATE TABLE standard_items (device_id TEXT NOT NULL, remote_id TEXT NOT NULL, key_id INTEGER NOT NULL, PRIMARY KEY (device_id, key_id))",
            "CREATE TABLE device_checks (dev_guid TEXT PRIMARY KEY, checked_times INTEGER NOT NULL)"};

    private static DataManager instance;

    private final Context context;
    /**
     * Parsed key layouts by remote id. getKeyItems and cacheKeyItems fill it, and
     * deleteRemoteHistory empties one remote's entry. saveKeyItems writes only the table, so the
     * cached list for that remote stays whatever was last cached.
     */
    private final Map<String, List<RemoteKeyItem>> keyItemsCache = new HashMap<String, List<RemoteKeyItem>>();
    /**
     * The parsed raw resource, loaded on first use by localData.
     */
    private JSONObject localData;

    private DataManager(Context context) {
        super(context, "icontrol.db", null, 1);
        this.context = context;
    }

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager(IControlApplication.getAppContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ---------------------------------------------------------------- remotes

    public void saveRemote(Remote remote) {
        // A remote without an id cannot be keyed, so it is skipped.
        if (remote == null || remote.getId() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("id", remote.getId());
        values.put("json", JSON.toJSONString(remote));
        values.put("last_use_time", System.currentTimeMillis());
        // CONFLICT_REPLACE overwrites a remote with the same id, so saving a known remote also
        // refreshes its last_use_time.
        getWritableDatabase().insertWithOnConflict("remotes", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * update true stores over the copy already kept under the remote's id; false saves it as a
     * remote of its own.
     */
    public void saveRemote(Remote remote, boolean update) {
        // Whatever the flag, a remote whose id is not stored yet is simply inserted; the flag only
        // decides what happens to a stored id. remote must not be null here, unlike in the
        // one-argument saveRemote.
        if (update && containsRemote(remote.getId())) {
            updateRemote(remote);
        } else {
            if (containsRemote(remote.getId())) {
                // A copy of a stored remote takes a new id, and its keys point at it.
                remote.setId(null);
                RemoteDataHelper.process(remote);
            }
            saveRemote(remote);
        }
    }

    /**
     * Stores the changed remote over its kept copy and marks it as just used; a remote that is not
     * stored is left out.
     */
    public void updateRemote(Remote remote) {
        if (remote == null || remote.getId() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("json", JSON.toJSONString(remote));
        values.put("last_use_time", System.currentTimeMillis());
        // The update touches no row when the id is not in remotes, so this never inserts.
        getWritableDatabase().update("remotes", values, "id = ?", new String[]{remote.getId()});
    }

    /**
     * Stores the changed remote and keeps it in the given scene.
     */
    public void updateRemote(RemoteInfo scene, Remote remote) {
        updateRemote(remote);
        if (scene != null && scene.getId() != null) {
            // addRemoteToScene ignores a pair that already exists, so the remote is added to the
            // scene only the first time.
            addRemoteToScene(scene, remote);
        }
    }

    public Remote getRemote(String id) {
        if (id == null) {
            return null;
        }
        Cursor cursor = getReadableDatabase().rawQuery("SELECT json FROM remotes WHERE id = ?", new String[]{id});
        try {
            // Each call parses a new Remote from the stored text, so changes to the returned
            // object are kept only if it is saved again.
            return cursor.moveToFirst() ? JSON.parseObject(cursor.getString(0), Remote.class) : null;
        } finally {
            cursor.close();
        }
    }

    public boolean containsRemote(String id) {
        if (id == null) {
            return false;
        }
        Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM remotes WHERE id = ?", new String[]{id});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * All stored remotes, the most recently used first.
     */
    public List<Remote> getLocalRemotes() {
        List<Remote> remotes = new ArrayList<Remote>();
        // Every stored row is parsed on each call, and the matching and brand methods below go
        // through this, so they read the whole table.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT json FROM remotes ORDER BY last_use_time DESC", null);
        try {
            while (cursor.moveToNext()) {
                remotes.add(JSON.parseObject(cursor.getString(0), Remote.class));
            }
        } finally {
            cursor.close();
        }
        return remotes;
    }

    public int getRemoteCount() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM remotes", null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Deletes the remote and takes it out of every scene.
     */
    public void deleteRemote(Remote remote) {
        if (remote == null || remote.getId() == null) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        // The scene links are removed as well, so no scene_remotes row points at a missing remote.
        // Key layouts and room configs stay until deleteRemoteHistory is called.
        db.delete("remotes", "id = ?", new String[]{remote.getId()});
        db.delete("scene_remotes", "remote_id = ?", new String[]{remote.getId()});
    }

    /**
     * Drops what was kept from using the remote: its key layout, its room config and its channel
     * tip flag.
     */
    public void deleteRemoteHistory(String remoteId) {
        if (remoteId == null) {
            return;
        }
        // The cache entry goes first, so the next getKeyItems reads the now empty table and
        // returns an empty list.
        keyItemsCache.remove(remoteId);
        SQLiteDatabase db = getWritableDatabase();
        db.delete("key_items", "remote_id = ?", new String[]{remoteId});
        // Only a room config keyed by this remote id is removed; one saved under its config name,
        // with no remote id, stays.
        db.delete("channel_configs", "id = ?", new String[]{remoteId});
        preferences().edit().remove("channel_tip_shown_" + remoteId).apply();
    }

    /**
     * Gives the text shown when the remote is already stored (its brand and serial), or "" when
     * it is not.
     */
    public String checkExisting(Remote remote) {
        Remote stored = getRemote(remote.getId());
        if (stored == null) {
            return "";
        }
        // The text is the stored copy's name, or its id when it has no name; the empty string
        // means the remote is not stored. remote must not be null.
        return stored.getName() == null ? stored.getId() : stored.getName();
    }

    public boolean isMachineExist(RemoteMachine machine) {
        for (Remote remote : getLocalRemotes()) {
            // isSameMachine compares machine type, serial number and brand number, so remotes with
            // different ids still count as the same machine.
            if (isSameMachine(remote.getMachine(), machine)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Binds the brand the server gave to the machine and to every stored remote of that machine.
     */
    public void bindBrand(BrandInfo brand, RemoteMachine machine) {
        for (Remote remote : getLocalRemotes()) {
            if (isSameMachine(remote.getMachine(), machine)) {
                remote.getMachine().setBrand(brand);
                updateRemote(remote);
            }
        }
        // The passed machine gets the brand too, whether or not any stored remote matched.
        machine.setBrand(brand);
    }

    private static boolean isSameMachine(RemoteMachine a, RemoteMachine b) {
        // A null on either side never matches, not even two nulls; null fields inside the machines
        // do match each other through equal.
        if (a == null || b == null) {
            return false;
        }
        String brandA = a.getBrand() == null ? null : a.getBrand().getBrand_number();
        String brandB = b.getBrand() == null ? null : b.getBrand().getBrand_number();
        // Example: two machines of the same type and serial number, one with brand number 12 and
        // one with no brand, differ. Two machines of the same type with no brand and no serial
        // number are the same.
        return a.getMachineType() == b.getMachineType() && equal(a.getSerialnumber(), b.getSerialnumber())
                && equal(brandA, brandB);
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Gives a remote shown without its keys the keys kept for it.
     */
    public void prepareRemote(Remote remote) {
        // Only a remote with null or empty keys is filled, and the stored key list replaces it as
        // a whole.
        if (remote != null && (remote.getKeys() == null || remote.getKeys().isEmpty())) {
            Remote stored = getRemote(remote.getId());
            if (stored != null && stored.getKeys() != null) {
                remote.setKeys(stored.getKeys());
            }
        }
    }

    /**
     * Stores the key in its remote (by controller id), over a key of the same id.
     */
    public void saveKey(RemoteKey key) {
        // The key's controller id names its remote; a key whose remote is not stored is dropped
        // without notice.
        Remote remote = getRemote(key.getController_id());
        if (remote == null) {
            return;
        }
        if (remote.getKeys() == null) {
            remote.setKeys(new ArrayList<RemoteKey>());
        }
        // Removing the old key first keeps at most one key per id. The new key goes to the end of
        // the list, so a replaced key changes position.
        removeKey(remote.getKeys(), key.getId());
        remote.getKeys().add(key);
        updateRemote(remote);
    }

    public void deleteRemoteKey(RemoteKey key) {
        Remote remote = getRemote(key.getController_id());
        // The remote is rewritten only when a key was actually removed; otherwise its
        // last_use_time stays unchanged.
        if (remote != null && remote.getKeys() != null && removeKey(remote.getKeys(), key.getId())) {
            updateRemote(remote);
        }
    }

    private static boolean removeKey(List<RemoteKey> keys, String keyId) {
        for (int i = 0; i < keys.size(); i++) {
            // Only the first key with that id is removed. A null keyId never matches, because keys
            // without an id are skipped and equals(null) is false.
            if (keys.get(i).getId() != null && keys.get(i).getId().equals(keyId)) {
                keys.remove(i);
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- matching

    /**
     * Stored remotes of the query's machine type and brands: match type 0 takes any brand, the
     * others the brand numbers given.
     */
    public List<Remote> matchLocalRemotes(PageInfo pageInfo) {
        List<Remote> matched = new ArrayList<Remote>();
        for (Remote remote : getLocalRemotes()) {
            RemoteMachine machine = remote.getMachine();
            if (machine == null || machine.getMachineType() == null
                    || machine.getMachineType().value() != pageInfo.getMachineType()) {
                continue;
            }
            // Example: a query for machine type 2 with match type 1 and brand numbers [a, b] keeps
            // the stored type-2 remotes whose brand number is a or b. A remote with no brand is
            // kept only if the list contains null.
            if (pageInfo.getMatch_type() != 0) {
                String brand = machine.getBrand() == null ? null : machine.getBrand().getBrand_number();
                if (pageInfo.getBrand_numbers() == null || !pageInfo.getBrand_numbers().contains(brand)) {
                    continue;
                }
            }
            matched.add(remote);
        }
        return matched;
    }

    public int countLocalMatches(PageInfo pageInfo) {
        return matchLocalRemotes(pageInfo).size();
    }

    /**
     * The brand names of the stored remotes, the most frequent first, at most ten.
     */
    public List<String> getHotKeywords() {
        // LinkedHashMap keeps the order in which brands were first seen, and Collections.sort is
        // stable. Brands with equal counts therefore stay in order of most recent use.
        final Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (Remote remote : getLocalRemotes()) {
            if (remote.getMachine() != null && remote.getMachine().getBrand() != null) {
                String brand = remote.getMachine().getBrand().getLocalBrand(Language.getCurrent());
                if (brand != null && brand.trim().length() > 0) {
                    Integer count = counts.get(brand);
                    counts.put(brand, count == null ? 1 : count + 1);
                }
            }
        }
        List<String> keywords = new ArrayList<String>(counts.keySet());
        java.util.Collections.sort(keywords, new java.util.Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // Subtracting a's count from b's count puts higher counts first.
                return counts.get(b) - counts.get(a);
            }
        });
        // The first ten are copied into a new list instead of being returned as a view of the
        // sorted one.
        return keywords.size() > 10 ? new ArrayList<String>(keywords.subList(0, 10)) : keywords;
    }

    /**
     * The key types tried for the machine type, in the order exact matching tests them.
     */
    public List<KeyType> getKeyTypes(int machineType) {
        List<KeyType> keyTypes = new ArrayList<KeyType>();
        // match_keys in the raw resource maps a RemoteType name to a list of key type names; a
        // type without its own entry falls back to the other list.
        JSONObject matchKeys = localData().getJSONObject("match_keys");
        JSONArray names = matchKeys.getJSONArray(RemoteType.fromValue(machineType).name());
        if (names == null) {
            names = matchKeys.getJSONArray("other");
        }
        for (int i = 0; i < names.size(); i++) {
            // Each name must be a KeyType constant, because valueOf throws
            // IllegalArgumentException otherwise.
            keyTypes.add(KeyType.valueOf(names.getString(i)));
        }
        return keyTypes;
    }

    /**
     * The key types a DIY remote of the machine type learns: its match keys, then the custom
     * round, square and oval keys.
     */
    public List<KeyType> getDiyKeyTypes(int machineType) {
        List<KeyType> keyTypes = getKeyTypes(machineType);
        // Custom shapes already in the match list are not added twice, and the rest follow in this
        // fixed order.
        for (KeyType type : new KeyType[] { KeyType.base_round, KeyType.base_square, KeyType.base_oval, KeyType.base_oval_red,
                KeyType.base_oval_orange, KeyType.base_oval_yellow, KeyType.base_oval_green, KeyType.base_oval_cyan,
                KeyType.base_oval_blue, KeyType.base_oval_purple }) {
            if (!keyTypes.contains(type)) {
                keyTypes.add(type);
            }
        }
        return keyTypes;
    }

    /**
     * The first key type of the machine that is neither confirmed (ok marks) nor given up
     * (failed keys), or -1 when all have been tried.
     */
    public int getNextKey(PageInfo pageInfo) {
        // Example: with match keys A, B and C, an ok mark for A and C among the failed keys, B's
        // value is returned. Once all three are done, the result is -1.
        List<Integer> done = new ArrayList<Integer>();
        if (pageInfo.getOkMarks() != null) {
            for (KeyMark mark : pageInfo.getOkMarks()) {
                done.add(mark.getKey_type());
            }
        }
        if (pageInfo.getFailedKeys() != null) {
            done.addAll(pageInfo.getFailedKeys());
        }
        for (KeyType keyType : getKeyTypes(pageInfo.getMachineType())) {
            // done holds boxed ints, so contains compares values. The order of getKeyTypes decides
            // which untried key comes first.
            if (!done.contains(keyType.value())) {
                return keyType.value();
            }
        }
        return -1;
    }

    /**
     * One test key for each key type that matching tries for the machine type.
     */
    public List<RemoteKey> getTestKeys(RemoteType remoteType) {
        List<RemoteKey> keys = new ArrayList<RemoteKey>();
        for (KeyType keyType : getKeyTypes(remoteType.value())) {
            RemoteKey key = new RemoteKey();
            key.setKeyType(keyType);
            // Only the key type and this remark are set here.
            key.setRemarks("AUTO_MATCH_TEST_KEY");
            keys.add(key);
        }
        return keys;
    }

    // ---------------------------------------------------------------- scenes

    /**
     * The scenes in the order they were added, each holding its stored remotes.
     */
    public List<RemoteInfo> getScenes() {
        List<RemoteInfo> scenes = new ArrayList<RemoteInfo>();
        SQLiteDatabase db = getReadableDatabase();
        // position gives the order in which scenes were stored. For each scene a second query
        // joins scene_remotes to remotes in the scene's own position order, so a link whose remote
        // row is gone is simply left out.
        Cursor cursor = db.rawQuery("SELECT id, json FROM scenes ORDER BY position", null);
        try {
            while (cursor.moveToNext()) {
                JSONObject scene = JSON.parseObject(cursor.getString(1));
                JSONArray remotes = new JSONArray();
                Cursor rc = db.rawQuery("SELECT r.json FROM scene_remotes s JOIN remotes r ON r.id = s.remote_id"
                        + " WHERE s.scene_id = ? ORDER BY s.position", new String[]{cursor.getString(0)});
                try {
                    while (rc.moveToNext()) {
                        remotes.add(JSON.parseObject(rc.getString(0)));
                    }
                } finally {
                    rc.close();
                }
                // The remotes array is put into the parsed scene JSON before conversion, because
                // saveScene strips it from the stored text.
                scene.put("remotes", remotes);
                scenes.add(JSON.toJavaObject(scene, RemoteInfo.class));
            }
        } finally {
            cursor.close();
        }
        return scenes;
    }

    /**
     * Stores a new scene (an id is made for it when it has none) and, when given, a remote in it.
     */
    public void addScene(RemoteInfo scene, Remote remote) {
        if (scene.getId() == null) {
            scene.setId(KeyNameUtil.generateId());
        }
        // The scene gets the current scene count as its position, so a new scene goes last. A
        // scene whose id is already stored is replaced and given that position.
        saveScene(scene, count("scenes", null, null));
        if (remote != null) {
            // The remote is saved, which refreshes its use time, before it is linked.
            saveRemote(remote);
            addRemoteToScene(scene, remote);
        }
    }

    /**
     * Stores the scenes with their remotes, keeping the list's order.
     */
    public void saveScenes(List<RemoteInfo> scenes) {
        // Positions continue from the current count, so a batch of scenes follows the existing
        // ones in list order. Remotes that are already stored are linked without being
        // overwritten.
        int position = count("scenes", null, null);
        for (RemoteInfo scene : scenes) {
            saveScene(scene, position++);
            if (scene.getRemotes() != null) {
                for (Remote remote : scene.getRemotes()) {
                    if (!containsRemote(remote.getId())) {
                        saveRemote(remote);
                    }
                    addRemoteToScene(scene, remote);
                }
            }
        }
    }

    private void saveScene(RemoteInfo scene, int position) {
        // The remotes list is stripped, so the scene text holds only the scene's own fields; its
        // members live in scene_remotes.
        JSONObject json = (JSONObject) JSON.toJSON(scene);
        json.remove("remotes");
        ContentValues values = new ContentValues();
        values.put("id", scene.getId());
        values.put("json", json.toJSONString());
        values.put("position", position);
        getWritableDatabase().insertWithOnConflict("scenes", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Deletes every scene and what each holds; the remotes themselves stay stored.
     */
    public void clearSceneSettings() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("scene_remotes", null, null);
        db.delete("scenes", null, null);
    }

    public void addRemoteToScene(RemoteInfo scene, Remote remote) {
        if (scene == null || remote == null || remote.getId() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("scene_id", scene.getId());
        values.put("remote_id", remote.getId());
        // The new link's position is the scene's current link count, which appends it. Example: a
        // scene with 3 remotes gives the new link position 3.
        values.put("position", count("scene_remotes", "scene_id = ?", new String[]{scene.getId()}));
        // CONFLICT_IGNORE keeps an existing link and its position, so adding the same remote again
        // neither duplicates it nor moves it.
        getWritableDatabase().insertWithOnConflict("scene_remotes", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void deleteSceneRemote(RemoteInfo scene, Remote remote) {
        if (scene == null || remote == null) {
            return;
        }
        getWritableDatabase().delete("scene_remotes", "scene_id = ? AND remote_id = ?",
                new String[]{scene.getId(), remote.getId()});
    }

    private int count(String table, String where, String[] args) {
        // Counts the rows of the table, filtered by where and args when they are given; an empty
        // result gives 0.
        Cursor cursor = getReadableDatabase().query(table, new String[]{"COUNT(*)"}, where, args, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    // ---------------------------------------------------------------- key layouts

    /**
     * The key layout kept for a fan or air conditioner remote; empty when none was saved.
     */
    public List<RemoteKeyItem> getKeyItems(String remoteId) {
        // A cached list comes back as the same object each time, so a caller that changes it
        // changes the cache.
        List<RemoteKeyItem> items = keyItemsCache.get(remoteId);
        if (items != null) {
            return items;
        }
        items = new ArrayList<RemoteKeyItem>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT json FROM key_items WHERE remote_id = ?", new String[]{remoteId});
        try {
            if (cursor.moveToFirst()) {
                // Each stored element is an object with keyType (a KeyType name), label, and a
                // cell holding row, column and size; getIntValue gives 0 for a missing field.
                JSONArray array = JSON.parseArray(cursor.getString(0));
                for (int i = 0; i < array.size(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    JSONObject cell = item.getJSONObject("cell");
                    items.add(new RemoteKeyItem(KeyType.valueOf(item.getString("keyType")), cell.getIntValue("row"),
                            cell.getIntValue("column"), cell.getIntValue("size"), item.getString("label")));
                }
            }
        } finally {
            cursor.close();
        }
        // An empty list is cached too, so a remote without a layout is not queried again until its
        // cache entry is removed.
        keyItemsCache.put(remoteId, items);
        return items;
    }

    public void saveKeyItems(Remote remote, List<RemoteKeyItem> items) {
        ContentValues values = new ContentValues();
        values.put("remote_id", remote.getId());
        // The list is stored whole and replaces any layout already kept for the remote.
        values.put("json", JSON.toJSONString(items));
        getWritableDatabase().insertWithOnConflict("key_items", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void cacheKeyItems(String remoteId, List<RemoteKeyItem> items) {
        keyItemsCache.put(remoteId, items);
    }

    // ---------------------------------------------------------------- room (channel) configs

    private static String configId(ChannelConfig config) {
        // A config is keyed by its remote id when it is bound to a remote, and by its name
        // otherwise. getChannelConfig, which looks up by remote id, therefore finds only bound
        // configs.
        return config.getRemote_id() != null ? config.getRemote_id() : config.getConfig_name();
    }

    /**
     * The room config bound to the remote, or null.
     */
    public ChannelConfig getChannelConfig(String remoteId) {
        if (remoteId == null) {
            return null;
        }
        Cursor cursor = getReadableDatabase().rawQuery("SELECT json FROM channel_configs WHERE id = ?", new String[]{remoteId});
        try {
            return cursor.moveToFirst() ? JSON.parseObject(cursor.getString(0), ChannelConfig.class) : null;
        } finally {
            cursor.close();
        }
    }

    public void saveChannelConfig(ChannelConfig config) {
        // A config with neither a remote id nor a name cannot be keyed, so it is skipped.
        if (config == null || configId(config) == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("id", configId(config));
        values.put("json", JSON.toJSONString(config));
        getWritableDatabase().insertWithOnConflict("channel_configs", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveChannelConfigs(List<ChannelConfig> configs) {
        if (configs != null) {
            for (ChannelConfig config : configs) {
                saveChannelConfig(config);
            }
        }
    }

    public List<ChannelConfig> getLocalChannelConfigs() {
        List<ChannelConfig> configs = new ArrayList<ChannelConfig>();
        // Rows come in rowid order. Replacing a config deletes and reinserts its row, which moves
        // it to the end.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT json FROM channel_configs ORDER BY rowid", null);
        try {
            while (cursor.moveToNext()) {
                configs.add(JSON.parseObject(cursor.getString(0), ChannelConfig.class));
            }
        } finally {
            cursor.close();
        }
        return configs;
    }

    public void deleteRoomConfig(ChannelConfig config) {
        if (config != null && configId(config) != null) {
            // The row is found by the same key rule as in saving, so a config must still have the
            // remote id or name it was saved with.
            getWritableDatabase().delete("channel_configs", "id = ?", new String[]{configId(config)});
        }
    }

    /**
     * True until the channel tip has been shown once for the remote.
     */
    public boolean needsChannelTip(String remoteId) {
        // The flag is stored per remote id in the data_manager preferences. deleteRemoteHistory
        // removes it, so the tip shows again after that.
        return !preferences().getBoolean("channel_tip_shown_" + remoteId, false);
    }

    public void clearChannelTip(String remoteId) {
        preferences().edit().putBoolean("channel_tip_shown_" + remoteId, true).apply();
    }

    // ---------------------------------------------------------------- shipped data

    private synchronized JSONObject localData() {
        // The resource is loaded once and kept; the method is synchronized so that concurrent
        // first calls read it only once.
        if (localData == null) {
            InputStream in = context.getResources().openRawResource(R.raw.local_data);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                // The text is decoded as UTF-8 only after the whole resource is buffered, so
                // multi-byte characters split across reads stay intact.
                localData = JSON.parseObject(out.toString("UTF-8"));
            } catch (IOException e) {
                // A missing or unreadable resource becomes an unchecked exception, so every caller
                // of the shipped lists fails rather than getting empty data.
                throw new IllegalStateException("res/raw/local_data.json unreadable", e);
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return localData;
    }

    public List<TvChannel> getTvChannels() {
        // Each call converts a new list from the cached JSON.
        return localData().getJSONArray("channels").toJavaList(TvChannel.class);
    }

    public List<TvChannel> findChannelsByName(String name) {
        List<TvChannel> found = new ArrayList<TvChannel>();
        if (name == null) {
            return found;
        }
        // Matching is case-insensitive on the trimmed query. An exact name goes to the front of
        // the result, and a name that contains the query, or is contained in it, goes to the back.
        // An empty query matches only channels whose name is empty or missing.
        String wanted = name.trim().toLowerCase();
        for (TvChannel channel : getTvChannels()) {
            String channelName = channel.getName() == null ? "" : channel.getName().toLowerCase();
            if (channelName.equals(wanted)) {
                // Several exact matches end up in reverse list order, since each is inserted at
                // index 0.
                found.add(0, channel);
            } else if (wanted.length() > 0 && (channelName.contains(wanted) || wanted.contains(channelName))) {
                found.add(channel);
            }
        }
        return found;
    }

    /**
     * Programme type (ForenoticeType value as text) to the ids of its channels.
     */
    public JSONObject getChannelTypes() {
        return localData().getJSONObject("channel_types");
    }

    public JSONArray getRecommendedChannelIds() {
        return localData().getJSONArray("recommended_channels");
    }

    public List<Province> getProvinces() {
        return localData().getJSONArray("provinces").toJavaList(Province.class);
    }

    /**
     * The cities of the province, each with its TV providers.
     */
    public List<CityProviders> getCities(int provinceId) {
        List<CityProviders> cities = new ArrayList<CityProviders>();
        JSONArray array = localData().getJSONArray("cities");
        for (int i = 0; i < array.size(); i++) {
            // Cities are one flat array filtered by province_id; a province with no cities gives
            // an empty list.
            if (array.getJSONObject(i).getIntValue("province_id") == provinceId) {
                cities.add(array.getJSONObject(i).toJavaObject(CityProviders.class));
            }
        }
        return cities;
    }

    /**
     * The city of the location (a trailing 市 is ignored) with its TV providers, or null.
     */
    public CityProviders getCityProviders(Location location) {
        JSONObject found = location == null ? null : findCity(location.getCity());
        return found == null ? null : found.toJavaObject(CityProviders.class);
    }

    private JSONObject findCity(String city) {
        if (city == null) {
            return null;
        }
        // Example: a location city of X市 or X is looked up as X. Only the location side is
        // trimmed, and the shipped name must then match exactly.
        String wanted = city.trim().replaceAll("市$", "");
        JSONArray array = localData().getJSONArray("cities");
        for (int i = 0; i < array.size(); i++) {
            if (wanted.equals(array.getJSONObject(i).getString("name"))) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * The set-top box brand most used in the city, or null when none is known.
     */
    public BrandInfo getStbBrand(CityProviders city) {
        if (city == null) {
            return null;
        }
        JSONArray array = localData().getJSONArray("cities");
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            // The city is matched by city_id rather than by name, and the first entry with that id
            // and a stb_brand object wins.
            if (item.getIntValue("city_id") == city.getCity_id() && item.getJSONObject("stb_brand") != null) {
                return item.getJSONObject("stb_brand").toJavaObject(BrandInfo.class);
            }
        }
        return null;
    }

    /**
     * One of the shipped voice command examples, picked at random.
     */
    public VoiceExample getVoiceExample() {
        JSONArray examples = localData().getJSONArray("voice_examples");
        // The examples array must not be empty, because nextInt(0) throws.
        return examples.getJSONObject(new Random().nextInt(examples.size())).toJavaObject(VoiceExample.class);
    }

    // ---------------------------------------------------------------- standard remote slots

    /**
     * Records that the remote sits in the standard remote's slot keyId (its machine kind).
     */
    public void saveRemoteItem(String deviceId, String remoteId, int keyId) {
        ContentValues values = new ContentValues();
        values.put("device_id", deviceId);
        values.put("remote_id", remoteId);
        values.put("key_id", keyId);
        // Rows are keyed by device and slot, so putting a remote in a taken slot replaces the one
        // there. The same remote may sit in several slots.
        getWritableDatabase().insertWithOnConflict("standard_items", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<RemoteItem> getRemoteItems(String deviceId) {
        List<RemoteItem> items = new ArrayList<RemoteItem>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT remote_id, key_id FROM standard_items WHERE device_id = ? ORDER BY key_id",
                new String[]{deviceId});
        try {
            while (cursor.moveToNext()) {
                RemoteItem item = new RemoteItem();
                item.remoteId = cursor.getString(0);
                item.keyId = cursor.getInt(1);
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    public void deleteRemoteItem(String deviceId, String remoteId, int keyId) {
        // All three values must match, so a slot that has since been given to another remote is
        // left alone.
        getWritableDatabase().delete("standard_items", "device_id = ? AND remote_id = ? AND key_id = ?",
                new String[]{deviceId, remoteId, String.valueOf(keyId)});
    }

    /**
     * The machine kinds (slots) taken on the standard remote, as text.
     */
    public List<String> getMachineTypes(String deviceId) {
        List<String> types = new ArrayList<String>();
        for (RemoteItem item : getRemoteItems(deviceId)) {
            types.add(String.valueOf(item.keyId));
        }
        return types;
    }

    /**
     * Frees the standard remote slots that held the deleted remote.
     */
    public void updateSwitchSettings(String remoteId) {
        // This applies to every standard remote device, not just one.
        getWritableDatabase().delete("standard_items", "remote_id = ?", new String[]{remoteId});
    }

    /**
     * The standard remotes (their device ids) that hold at least one remote.
     */
    public List<String> getStandardRemotes() {
        List<String> devices = new ArrayList<String>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT DISTINCT device_id FROM standard_items", null);
        try {
            while (cursor.moveToNext()) {
                devices.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return devices;
    }

    // ---------------------------------------------------------------- device checks and popups

    public int getCheckedTimes(String devGuid) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT checked_times FROM device_checks WHERE dev_guid = ?", new String[]{devGuid});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public void increaseCheckedTimes(String devGuid) {
        ContentValues values = new ContentValues();
        values.put("dev_guid", devGuid);
        // Example: an unknown guid reads 0 and is stored as 1, and CONFLICT_REPLACE then
        // overwrites the row on each later call.
        values.put("checked_times", getCheckedTimes(devGuid) + 1);
        getWritableDatabase().insertWithOnConflict("device_checks", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Counts the download popups shown and keeps the time of the last one.
     */
    public static void recordPopup() {
        SharedPreferences prefs = getInstance().preferences();
        // Both values go in one apply, so the count and the time are written together; the count
        // starts from 0 when it is absent.
        prefs.edit().putInt("popup_count", prefs.getInt("popup_count", 0) + 1)
                .putLong("popup_last_time", System.currentTimeMillis()).apply();
    }

    private SharedPreferences preferences() {
        // The data_manager file holds the channel tip flags and the popup counters.
        return context.getSharedPreferences("data_manager", Context.MODE_PRIVATE);
    }
}
