package com.elnotra.util;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.app.LaunchParamParser;
import com.elnotra.data.DataManager;
import com.elnotra.keymap.KeyBinding;
import com.elnotra.protocol.command.CommandInfo;
import com.elnotra.protocol.command.SubCommand;
import com.ixtetro.icontrol.entity.remote.InfraredCode;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 场景管理。Keeps the scenes (rooms) with their remotes in memory, the current scene and the remote
 * shown for each scene, and the state of every air conditioner remote. The scenes themselves are
 * stored by DataManager; the last remote of each scene and the air conditioner states are kept in
 * the preferences.
 */
public final class SceneManager {
    private static final String TAG = "SceneManager";
    /**
     * 空调状态 (JSON of Map<remote id, AcRemoteState>).
     */
    private static final String PREF_AIR_STATES = "scene_manager_air_remote_states";
    /**
     * Prefix of the key under which each scene keeps the id of its last shown remote.
     */
    private static final String PREF_LAST_REMOTE = "scene_manager_last_remote_";

    private static SceneManager instance;

    private final List<RemoteInfo> scenes = new ArrayList<RemoteInfo>();
    private RemoteInfo currentScene;
    private Map<String, AcRemoteState> airStates;
    private volatile boolean loaded;
    /**
     * The remote being learned (DIY) or edited, handed between the DIY screens.
     */
    private Remote diyRemote;
    /**
     * The remote chosen while no scene existed, kept until a scene is created for it.
     */
    private Remote pendingRemote;

    private SceneManager() {
    }

    public static synchronized SceneManager getInstance() {
        if (instance == null) {
            instance = new SceneManager();
        }
        return instance;
    }

    /**
     * 重新加载场景: reads the scenes from DataManager and the air conditioner states from the
     * preferences. The current scene is the one whose id the application holds, else the first.
     */
    public final synchronized void reload() {
        List<RemoteInfo> stored = DataManager.getInstance().getScenes();
        scenes.clear();
        if (stored != null) {
            scenes.addAll(stored);
        }
        currentScene = getScene(IControlApplication.getCurrentSceneId());
        if (currentScene == null && scenes.size() > 0) {
            currentScene = scenes.get(0);
        }
        String json = getPreferences().getString(PREF_AIR_STATES, null);
        Map<String, AcRemoteState> states = null;
        if (json != null) {
            try {
                states = JSON.parseObject(json, new RemoteMapTypeReference(this));
            } catch (Exception e) {
                Logger.error(TAG, "reload......空调状态解析失败 " + e);
            }
        }
        airStates = states == null ? new HashMap<String, AcRemoteState>() : states;
        loaded = true;
        Logger.info(TAG, "reload......scenes.size = " + scenes.size() + ",currentScene = " + (currentScene == null ? null : currentScene.getId()));
    }

    public final boolean isSceneLoaded() {
        return loaded;
    }

    public final List<RemoteInfo> getScenes() {
        return scenes;
    }

    public final RemoteInfo getScene(String sceneId) {
        if (sceneId == null) {
            return null;
        }
        for (RemoteInfo scene : scenes) {
            if (sceneId.equals(scene.getId())) {
                return scene;
            }
        }
        return null;
    }

    public final RemoteInfo getCurrentScene() {
        return currentScene;
    }

    public final String getCurrentSceneId() {
        return currentScene == null ? null : currentScene.getId();
    }

    public final void setCurrentScene(RemoteInfo scene) {
        currentScene = scene;
    }

    /**
     * The remote shown for the scene: the application's current remote (the one just added or
     * chosen) when the scene holds it, else its last shown remote while the scene still holds
     * it, else the scene's first remote.
     */
    public final Remote getRemote(RemoteInfo scene) {
        if (scene == null || scene.getRemotes() == null || scene.getRemotes().size() == 0) {
            return null;
        }
        Remote current = findIn(scene, IControlApplication.getCurrentRemoteId());
        if (current != null) {
            return current;
        }
        String lastId = getPreferences().getString(PREF_LAST_REMOTE + scene.getId(), null);
        for (Remote remote : scene.getRemotes()) {
            if (remote != null && remote.getId() != null && remote.getId().equals(lastId)) {
                return remote;
            }
        }
        return scene.getRemotes().get(0);
    }

    public final Remote getCurrentRemote() {
        return getRemote(currentScene);
    }

    /**
     * Makes the remote the one shown for the current scene.
     */
    public final void setCurrentRemote(Remote remote) {
        if (remote == null || currentScene == null) {
            return;
        }
        getPreferences().edit().putString(PREF_LAST_REMOTE + currentScene.getId(), remote.getId()).commit();
    }

    /**
     * The remote the app was launched for (e.g. from a widget), if a scene holds it.
     */
    public final Remote getLaunchRemote() {
        return getRemoteById(LaunchParamParser.getRemoteId());
    }

    /**
     * The scene the app was launched for, or the first scene holding the launch remote.
     */
    public final RemoteInfo getLaunchScene() {
        RemoteInfo scene = getScene(LaunchParamParser.getSceneId());
        if (scene == null) {
            String remoteId = LaunchParamParser.getRemoteId();
            for (RemoteInfo sc : scenes) {
                if (findIn(sc, remoteId) != null) {
                    return sc;
                }
            }
        }
        return scene;
    }

    /**
     * The remotes of all scenes, each once.
     */
    public final List<Remote> getAllRemotes() {
        List<Remote> remotes = new ArrayList<Remote>();
        List<String> ids = new ArrayList<String>();
        for (RemoteInfo scene : scenes) {
            if (scene.getRemotes() == null) {
                continue;
            }
            for (Remote remote : scene.getRemotes()) {
                if (remote != null && !ids.contains(remote.getId())) {
                    ids.add(remote.getId());
                    remotes.add(remote);
                }
            }
        }
        return remotes;
    }

    public final List<Remote> getAirRemotes() {
        List<Remote> remotes = new ArrayList<Remote>();
        for (Remote remote : getAllRemotes()) {
            if (isAirRemote(remote)) {
                remotes.add(remote);
            }
        }
        return remotes;
    }

    public final boolean isAirRemote(Remote remote) {
        return remote != null && remote.getMachine() != null && remote.getMachine().getMachineType() == RemoteType.air_conditioner;
    }

    public final Remote getRemoteById(String remoteId) {
        if (remoteId == null) {
            return null;
        }
        for (RemoteInfo scene : scenes) {
            Remote remote = findIn(scene, remoteId);
            if (remote != null) {
                return remote;
            }
        }
        return null;
    }

    public final boolean containsRemote(String remoteId) {
        return getRemoteById(remoteId) != null;
    }

    private static Remote findIn(RemoteInfo scene, String remoteId) {
        if (scene == null || scene.getRemotes() == null || remoteId == null) {
            return null;
        }
        for (Remote remote : scene.getRemotes()) {
            if (remote != null && remoteId.equals(remote.getId())) {
                return remote;
            }
        }
        return null;
    }

    /**
     * Adds the remote to the current scene (stored too) and shows it there.
     */
    public final void addRemote(Remote remote) {
        if (remote == null || currentScene == null) {
            return;
        }
        if (findIn(currentScene, remote.getId()) == null) {
            if (currentScene.getRemotes() == null) {
                currentScene.setRemotes(new ArrayList<Remote>());
            }
            currentScene.getRemotes().add(remote);
            DataManager.getInstance().addRemoteToScene(currentScene, remote);
        }
        if (isAirRemote(remote)) {
            registerAirRemote(remote);
        }
        setCurrentRemote(remote);
    }

    /**
     * Puts the new copy of a remote in place of the old one in every scene holding it.
     */
    public final void updateRemote(Remote remote) {
        if (remote == null || remote.getId() == null) {
            return;
        }
        for (RemoteInfo scene : scenes) {
            if (scene.getRemotes() == null) {
                continue;
            }
            for (int i = 0; i < scene.getRemotes().size(); i++) {
                Remote old = scene.getRemotes().get(i);
                if (old != null && remote.getId().equals(old.getId())) {
                    scene.getRemotes().set(i, remote);
                }
            }
        }
    }

    /**
     * Puts the key in place of the key with the same id of its remote, or adds it, in every scene
     * holding the remote (each scene has its own copy).
     */
    public final void updateKey(RemoteKey key) {
        if (key == null) {
            return;
        }
        for (RemoteInfo scene : scenes) {
            Remote remote = findIn(scene, key.getController_id());
            if (remote != null) {
                updateKey(remote, key);
            }
        }
    }

    private static void updateKey(Remote remote, RemoteKey key) {
        if (remote.getKeys() == null) {
            remote.setKeys(new ArrayList<RemoteKey>());
        }
        List<RemoteKey> keys = remote.getKeys();
        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i) != null && keys.get(i).getId() != null && keys.get(i).getId().equals(key.getId())) {
                keys.set(i, key);
                return;
            }
        }
        keys.add(key);
    }

    /**
     * Drops the remote from every scene and forgets its air conditioner state.
     */
    public final void removeRemote(Remote remote) {
        if (remote == null) {
            return;
        }
        for (RemoteInfo scene : scenes) {
            removeRemoteFromScene(scene, remote);
        }
        if (airStates != null && airStates.remove(remote.getId()) != null) {
            saveCurrentState();
        }
    }

    public final void removeRemoteFromScene(RemoteInfo scene, Remote remote) {
        Remote held = remote == null ? null : findIn(scene, remote.getId());
        if (held != null) {
            scene.getRemotes().remove(held);
        }
    }

    public final void setDiyRemote(Remote remote) {
        diyRemote = remote;
    }

    public final Remote getDiyRemote() {
        return diyRemote;
    }

    public final void setPendingRemote(Remote remote) {
        pendingRemote = remote;
    }

    /**
     * The current room (channel) configuration follows the current scene: the configuration named
     * after the scene becomes the application's current one.
     */
    public final void notifyRoomConfigChanged() {
        if (currentScene == null) {
            return;
        }
        List<ChannelConfig> configs = DataManager.getInstance().getLocalChannelConfigs();
        if (configs == null) {
            return;
        }
        for (ChannelConfig config : configs) {
            if (config != null && currentScene.getName() != null && currentScene.getName().equals(config.getConfig_name())) {
                IControlApplication.getInstance().setRoomConfig(config);
                return;
            }
        }
    }

    /**
     * 空调状态 of the remote, created at its defaults the first time.
     */
    public final synchronized AcRemoteState getAcRemoteState(Remote remote) {
        if (remote == null) {
            return null;
        }
        if (airStates == null) {
            airStates = new HashMap<String, AcRemoteState>();
        }
        AcRemoteState state = airStates.get(remote.getId());
        if (state == null) {
            state = new AcRemoteState();
            airStates.put(remote.getId(), state);
        }
        return state;
    }

    /**
     * 空调状态 of the current remote.
     */
    public final AcRemoteState getAcRemoteState() {
        return getAcRemoteState(getCurrentRemote());
    }

    /**
     * A newly added air conditioner starts from the default state.
     */
    public final synchronized void registerAirRemote(Remote remote) {
        if (remote == null) {
            return;
        }
        if (airStates == null) {
            airStates = new HashMap<String, AcRemoteState>();
        }
        airStates.put(remote.getId(), new AcRemoteState());
        saveCurrentState();
    }

    /**
     * Writes the air conditioner states to the preferences.
     */
    public final synchronized void saveCurrentState() {
        if (airStates != null) {
            getPreferences().edit().putString(PREF_AIR_STATES, JSON.toJSONString(airStates)).commit();
        }
    }

    /**
     * 控制方式 of a remote for the standard remote: 1 codes built from the air conditioner state
     * (protocol keys), 2 fixed codes, 3 a learned (DIY) air conditioner, which has only fixed codes
     * for some states and cannot be put on a standard remote.
     */
    public final int getControlMode(Remote remote) {
        boolean protocol = false;
        if (remote.getKeys() != null) {
            for (RemoteKey key : remote.getKeys()) {
                if (key != null && key.getProtocol() > 0) {
                    protocol = true;
                    break;
                }
            }
        }
        if (protocol) {
            return 1;
        }
        return isAirRemote(remote) ? 3 : 2;
    }

    /**
     * The standard remote's slot type for a machine type: 1 TV, 2 set-top box, 3 air conditioner,
     * 4 any other machine.
     */
    public static int mapMachineType(RemoteType machineType) {
        if (machineType == RemoteType.tv) {
            return 1;
        } else if (machineType == RemoteType.STB || machineType == RemoteType.IPTV) {
            return 2;
        } else if (machineType == RemoteType.air_conditioner) {
            return 3;
        }
        return 4;
    }

    /**
     * The command that loads the remote into the standard remote: its slot type, name and id,
     * and per binding the first infrared code of the remote's key of that id on the binding's
     * position. Bindings whose key the remote lacks or has without code are left out.
     */
    public static CommandInfo buildCommand(Remote remote, List<KeyBinding> bindings) {
        CommandInfo info = new CommandInfo();
        info.type = mapMachineType(remote.getMachine().getMachineType());
        info.label = remote.getName();
        info.value = remote.getId();
        List<SubCommand> subCommands = new ArrayList<SubCommand>();
        for (KeyBinding binding : bindings) {
            RemoteKey key = null;
            if (remote.getKeys() != null) {
                for (RemoteKey remoteKey : remote.getKeys()) {
                    if (remoteKey.getId() != null && remoteKey.getId().equals(binding.getKeyId())) {
                        key = remoteKey;
                        break;
                    }
                }
            }
            if (key == null || key.getInfrareds() == null || key.getInfrareds().isEmpty()
                    || key.getInfrareds().get(0).getInfraredValues() == null) {
                continue;
            }
            InfraredCode code = key.getInfrareds().get(0);
            SubCommand sub = new SubCommand();
            sub.code = binding.getPosition();
            sub.label = binding.getName();
            sub.freq = code.getFreq();
            sub.value = code.getInfraredValues();
            subCommands.add(sub);
        }
        info.subCommands = subCommands.toArray(new SubCommand[subCommands.size()]);
        return info;
    }

    /**
     * Makes the key a channel key: its codes are those of the remote's number keys for each digit
     * of the channel number, in order.
     */
    public static void fillChannelCodes(Remote remote, RemoteKey key, int channelNum) {
        if (remote == null || remote.getKeys() == null || key == null) {
            return;
        }
        List<InfraredCode> infrareds = new ArrayList<InfraredCode>();
        String digits = String.valueOf(channelNum);
        for (int i = 0; i < digits.length(); i++) {
            RemoteKey digitKey = RemoteSender.findKey(remote, RemoteSender.DIGIT_KEYS[digits.charAt(i) - '0']);
            if (digitKey == null) {
                Logger.warn(TAG, "fillChannelCodes......no key for digit " + digits.charAt(i));
                continue;
            }
            for (InfraredCode infrared : digitKey.getInfrareds()) {
                InfraredCode copy = infrared.copy();
                copy.setKey_id(key.getId());
                infrareds.add(copy);
            }
        }
        key.setController_id(remote.getId());
        key.setInfrareds(infrareds);
    }

    private static SharedPreferences getPreferences() {
        return AppPreferences.getInstance().getPreferences();
    }
}
