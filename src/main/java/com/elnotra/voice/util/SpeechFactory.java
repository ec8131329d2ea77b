/*
 * Turns parsed voice commands into device actions: key presses, air-conditioner settings, channel
 * changes, OTT box network commands, app launches or installs, room switches and program searches.
 * sendInfo is the main dispatcher. It takes its target remote either from the current remote id or
 * from findRemoteForCommand, which filters rooms by name and remotes by brand and machine type. It
 * then routes the command to sendKey, the air-conditioner wrappers around
 * sendAirConditionerCommand, switchChannel or getStateByCode. Every outcome is an integer RESULT_*
 * code, and the machineType field records the device kind of the last command for getState. UI
 * changes are requested by posting Event objects on the default EventBus: id 1 carries the chosen
 * remote holder and id 0 follows a room switch.
 */
package com.elnotra.voice.util;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.elnotra.ott.AppInfo;
import com.elnotra.ott.AppInfoHelper;
import com.elnotra.ott.AppStoreActivity;
import com.elnotra.ott.OttClient;
import com.elnotra.ott.WifiRemoteControlFragment;
import com.elnotra.tv.TvChannelRepository;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.RemoteSender;
import com.elnotra.util.SceneManager;
import com.elnotra.voice.model.VoiceInfo;
import com.elnotra.voice.model.VoiceRequest;
import com.ixtetro.icontrol.TvForenoticeSearchActivity;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.entity.remote.InfraredCode;
import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;
import com.ixtetro.icontrol.entity.remote.air.AcTemperature;
import com.ixtetro.icontrol.entity.remote.air.PowerState;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.tv.entity.TvForenotice;
import com.ixtetro.icontrol.util.InfraredCodeFinder;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

final class SpeechFactory implements VoiceProcessor {

    /**
     * Result codes returned by the processing methods; sendAirConditionerCommand treats a
     * RemoteSender.send result equal to RESULT_OK as success before broadcasting a refresh.
     */
    public static int RESULT_OK = 0;

    public static int RESULT_UNSUPPORTED = 1;

    public static int RESULT_FAILED = 2;

    public static int RESULT_BUSY = 3;

    public static int RESULT_NOT_LOGGED_IN = 4;

    public static int RESULT_APP_OFFLINE = 5;

    public static int RESULT_APP_LAUNCH = 6;

    public static int RESULT_APP_ERROR = 7;

    public static int RESULT_CHANNEL_SET = 8;

    public static int RESULT_MACHINE_MISSING = 9;

    public static int RESULT_NO_REMOTE = 10;

    public static int RESULT_CHANNEL_NOT_FOUND = 11;

    public static int RESULT_APP_ONLINE = 12;

    /**
     * Returned when the work continues after the method returns, either as a delayed
     * VideoSearchLauncher or as a started search activity.
     */
    public static int RESULT_ASYNC = 13;

    public static int RESULT_CHANNEL_OK = 14;

    /**
     * AppSearchCallback returns this when the OTT client's installServer call returns true.
     */
    public static int RESULT_NO_ROOM = 15;
    public static int RESULT_APP_INSTALL_FAILED = 16;

    public static int RESULT_ROOM_MISSING = 17;

    public static int RESULT_ROOM_SET_FAILED = 18;

    public static int RESULT_ROOM_OK = 19;

    public static int RESULT_NO_DEVICE = 20;

    public static int RESULT_SEARCH_EMPTY = 21;

    public static int RESULT_PROGRAM_OK = 22;
    /**
     * Device kind of the last command handled by sendInfo, as a RemoteType value; it starts at -1
     * and getState returns it as is. It is set before dispatching, so it is updated even when the
     * send then fails.
     */
    public int machineType = -1;

    @Override
    public final int getState() {
        return machineType;
    }

    @Override
    public final int getStateByCode(int keyType) {
        // Any one of the connection kinds (helper, adb or a vendor port) is enough to send. Key
        // types not listed below return RESULT_FAILED without sending anything.
        OttClient ottClient = IControlApplication.getOttClient();
        if (ottClient == null || (!ottClient.isServerReady() && !ottClient.isConnected() && !ottClient.isSupportYunos() && !ottClient.isSupportHw() && !ottClient.isSupportXm())) {
            return RESULT_NOT_LOGGED_IN;
        } else {
            // A new controller is created on each call; only the eleven key types below map to a
            // network command, e.g. menu_ok is sent as "enter" and look_back as "back".
            com.elnotra.ott.RemoteSender remoteSender = WifiRemoteControlFragment.createController();
            if (keyType == KeyType.vol_up.value()) {
                remoteSender.sendCommand("vol_up");
            } else if (keyType == KeyType.vol_down.value()) {
                remoteSender.sendCommand("vol_down");
            } else if (keyType == KeyType.menu.value()) {
                remoteSender.sendCommand("menu");
            } else if (keyType == KeyType.menu_ok.value()) {
                remoteSender.sendCommand("enter");
            } else if (keyType == KeyType.menu_down.value()) {
                remoteSender.sendCommand("down");
            } else if (keyType == KeyType.menu_up.value()) {
                remoteSender.sendCommand("up");
            } else if (keyType == KeyType.menu_left.value()) {
                remoteSender.sendCommand("left");
            } else if (keyType == KeyType.menu_right.value()) {
                remoteSender.sendCommand("right");
            } else if (keyType == KeyType.look_back.value()) {
                remoteSender.sendCommand("back");
            } else if (keyType == KeyType.mute.value()) {
                remoteSender.sendCommand("mute");
            } else if (keyType == KeyType.power.value()) {
                remoteSender.sendCommand("power");
            } else {
                return RESULT_FAILED;
            }
            return RESULT_OK;
        }
    }

    /**
     * Finds the key of the given type in the remote's key list and returns RemoteSender's result
     * for it; a missing remote, key list or matching key gives RESULT_FAILED.
     */
    private static int sendKey(Remote remote, Integer keyType) {
        if (remote != null && remote.getKeys() != null) {
            RemoteKey selectedKey = null;
            List<RemoteKey> keys = remote.getKeys();
            // There is no break, so when several keys share the type, the last one in the list is
            // the one sent.
            for (RemoteKey key : keys) {
                if (key.getKeyType().value() == keyType) {
                    selectedKey = key;
                }
            }
            if (selectedKey == null) {
                return RESULT_FAILED;
            }
            DataManager.getInstance();
            Logger.info("SpeechFactory", "send key---remote is:" + KeyNameUtil.getRemoteName(remote) + ",key is:" + selectedKey.getKeyType());
            // volume keys are sent twice
            if (selectedKey.getKeyType() == KeyType.vol_up || selectedKey.getKeyType() == KeyType.vol_down) {
                // The result of this first press is ignored; only the second send at the end
                // decides the return value.
                RemoteSender.getInstance().sendRemoteKey(remote, selectedKey, false);
                Logger.info("SpeechFactory", "send volume once more!");
                try {
                    // Waits 300 ms between the two volume presses; an interrupt is only printed
                    // and the second press is still sent.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return RemoteSender.getInstance().sendRemoteKey(remote, selectedKey, false);
        }
        Log.e("SpeechFactory", "遥控器或按键为空");
        return RESULT_FAILED;
    }

    /**
     * Temperature-only command: on a remote that is not an air remote this returns RESULT_FAILED
     * because temp is non-null.
     */
    private static int sendTemperature(Integer keyType, Remote remote) {
        return sendAirConditionerCommand(keyType, null, null, null, remote);
    }

    /**
     * keyType2 is forwarded as the power argument: together with the power key, a value of 0
     * stores POWER_OFF on protocol remotes, and any other value stores POWER_ON.
     */
    private static int sendAirConditionerKey(Integer keyType, Integer keyType2, Remote remote, int time) {
        return sendAirConditionerCommand(null, null, KeyType.fromValue(keyType), keyType2, remote);
    }

    /**
     * Builds infrared codes for any mix of temperature, timer and key, then sends them together in
     * one RemoteSender.send call. Remotes that are not air remotes only accept a plain key, which
     * goes to sendKey; a temperature or time for them returns RESULT_FAILED.
     */
    private static int sendAirConditionerCommand(Integer temp, Integer time, KeyType keyType, Integer power, Remote remote) {
        RemoteKey selectKey = null;
        if (remote == null || remote.getKeys() == null) {
            return RESULT_FAILED;
        }
        List<InfraredCode> infrareds = new ArrayList<>();
        if (!SceneManager.getInstance().isAirRemote(remote)) {
            if (temp != null || time != null) {
                return RESULT_FAILED;
            }
            return sendKey(remote, keyType.value());
        }

        // A single pass over the keys finds three things: the protocol (the last positive one
        // wins), the air_time key when a time is given, and the requested key.
        int irProtocol = 0;
        RemoteKey timeKey = null;
        for (RemoteKey remoteKey : remote.getKeys()) {
            if (remoteKey.getProtocol() > 0) {
                irProtocol = remoteKey.getProtocol();
            }

            if (time != null && remoteKey.getKeyType() == KeyType.air_time) {
                timeKey = remoteKey;
            }

            if (keyType != null && remoteKey.getKeyType() == keyType) {
                selectKey = remoteKey;
            }
        }

        if (irProtocol > 0) {
            // protocol remotes: setting the temperature also switches the air conditioner on
            AcRemoteState oldState = SceneManager.getInstance().getAcRemoteState(remote);

            // Example: temp 26 looks up codes for the stored mode and wind amount with
            // AcTemperature.fromValue(26), and always with POWER_ON whatever the stored power
            // state.
            if (temp != null) {
                List<InfraredCode> tmpInfrareds = InfraredCodeFinder.getInstance(IControlApplication.getAppContext())
                        .getAirInfraredCodes(remote, oldState, PowerState.POWER_ON, oldState.getMode(), oldState.getWind_amount(), AcTemperature.fromValue(temp));
                if (tmpInfrareds != null) {
                    infrareds.addAll(tmpInfrareds);
                }
            }

            // Timer codes need the remote's air_time key. Without one the time adds nothing, and
            // if no other codes were built the call ends in RESULT_FAILED.
            if (time != null && timeKey != null) {
                List<InfraredCode> tmpInfrareds = InfraredCodeFinder.getInstance(IControlApplication.getAppContext()).getTimeInfrareds(timeKey, time, oldState);
                if (tmpInfrareds != null) {
                    infrareds.addAll(tmpInfrareds);
                }
            }

            if (selectKey != null) {
                // Only the power key with power 0 stores POWER_OFF. Any other key, or a null
                // power, stores POWER_ON before its codes are looked up, so a mode key sent to a
                // unit that is off is built as on.
                if (selectKey.getKeyType() == KeyType.power && power != null && power == 0) {
                    oldState.setPower(PowerState.POWER_OFF);
                } else {
                    oldState.setPower(PowerState.POWER_ON);
                }
                List<InfraredCode> tmpInfrareds = InfraredCodeFinder.getInstance(IControlApplication.getAppContext()).getKeyInfrareds(remote, selectKey, oldState);
                if (tmpInfrareds != null) {
                    infrareds.addAll(tmpInfrareds);
                }
            }

        } else {
            // Remotes without a protocol keep the stored power state for temperature codes and
            // leave it unchanged before key codes.
            AcRemoteState oldState = SceneManager.getInstance().getAcRemoteState(remote);
            if (temp != null) {
                List<InfraredCode> tmpInfrareds = InfraredCodeFinder.getInstance(IControlApplication.getAppContext())
                        .getAirInfraredCodes(remote, oldState, oldState.getPower(), oldState.getMode(), oldState.getWind_amount(), AcTemperature.fromValue(temp));
                if (tmpInfrareds != null) {
                    infrareds.addAll(tmpInfrareds);
                }
            }

            if (time != null && timeKey != null) {
                List<InfraredCode> tmpInfrareds = InfraredCodeFinder.getInstance(IControlApplication.getAppContext()).getTimeInfrareds(timeKey, time, oldState);
                if (tmpInfrareds != null) {
                    infrareds.addAll(tmpInfrareds);
                }
            }

            if (selectKey != null) {
                List<InfraredCode> tmpInfrareds = InfraredCodeFinder.getInstance(IControlApplication.getAppContext()).getKeyInfrareds(remote, selectKey, oldState);
                if (tmpInfrareds != null) {
                    infrareds.addAll(tmpInfrareds);
                }
            }
        }

        // An empty code list, for example when no key matches, returns RESULT_FAILED. A successful
        // send posts a local broadcast so the air-conditioner screen redraws its state.
        if (infrareds.size() > 0) {
            Logger.info("SpeechFactory", "send set air infrareds---temp is:" + temp + " and time:" + time + ",infrared size:" + infrareds.size());
            int resultCode = RemoteSender.getInstance().send(infrareds, true);
            if (resultCode == RESULT_OK) {
                LocalBroadcastManager.getInstance(IControlApplication.getAppContext()).sendBroadcast(new Intent("action_air_remote_state_refrash_screen"));
            }
            return resultCode;
        }
        return RESULT_FAILED;
    }

    /**
     * Only tv, STB and IPTV machines accept channel numbers; others give RESULT_UNSUPPORTED.
     * RESULT_OK is returned once the request has been handed to RemoteSender.switchChannel.
     */
    private static int switchChannel(Remote remote, Integer channelNum) {
        if (remote != null && remote.getKeys() != null && remote.getMachine() != null) {
            if (remote.getMachine().getMachineType() == RemoteType.tv ||
                    remote.getMachine().getMachineType() == RemoteType.STB ||
                    remote.getMachine().getMachineType() == RemoteType.IPTV) {
                DataManager.getInstance();
                Logger.info("SpeechFactory", "switch channel---remote is:" + KeyNameUtil.getRemoteName(remote) + ",channel is:" + channelNum);
                RemoteSender.getInstance().switchChannel(remote, channelNum);
                return RESULT_OK;
            }
            return RESULT_UNSUPPORTED;
        }
        Log.e("SpeechFactory", "遥控器或按键为空");
        return RESULT_FAILED;
    }

    /**
     * The number is passed as the timer value, so this is the path for spoken time commands;
     * remotes that are not air remotes return RESULT_FAILED.
     */
    private static int sendChannelNumber(Integer channelNum, Remote remote) {
        return sendAirConditionerCommand(null, channelNum, null, null, remote);
    }

    /**
     * Chooses the remote a command targets and returns it with the room that holds it. Rooms are
     * narrowed by room name, then remotes by brand and machine type; the result is null as soon as
     * any step leaves nothing.
     */
    private static VoiceRemoteHolder findRemoteForCommand(VoiceInfo voiceInfo) {
        VoiceRemoteHolder holder = new VoiceRemoteHolder();
        // Works on a copy so that filtering by room name leaves SceneManager's list untouched.
        List<RemoteInfo> roomList = new ArrayList<>(SceneManager.getInstance().getScenes());
        if (roomList.size() == 0) {
            return null;
        }
        if (voiceInfo.getRoomName() != null && voiceInfo.getRoomName().length() > 0) {
            List<RemoteInfo> deleteList = new ArrayList<>();
            for (RemoteInfo remoteInfo : roomList) {
                // Substring match: a spoken room name keeps every room whose name contains it, so
                // several rooms can remain candidates.
                if (!remoteInfo.getName().contains(voiceInfo.getRoomName())) {
                    deleteList.add(remoteInfo);
                }
            }
            roomList.removeAll(deleteList);

            if (roomList.size() == 0) {
                return null;
            }
        }

        List<Remote> candidateRemotes = new ArrayList<>();

        for (RemoteInfo remoteInfo : roomList) {
            if (remoteInfo.getRemotes() != null && remoteInfo.getRemotes().size() > 0) {
                candidateRemotes.addAll(remoteInfo.getRemotes());
            }
        }


        if (candidateRemotes.size() == 0) {
            return null;
        }

        // With a brand, the first remote of that brand and machine type wins. A brand with no
        // machine type, or with no match, ends in null and does not fall back to the search
        // without a brand.
        if (voiceInfo.getBrand() != null && voiceInfo.getBrand().length() > 0) {
            List<Remote> brandRemotes = new ArrayList<>();
            for (Remote remote : candidateRemotes) {
                if (remote.getMachine() != null && remote.getMachine().getBrand() != null &&
                        (remote.getMachine().getBrand().getBrand_cn().contains(voiceInfo.getBrand())
                                ||
                                remote.getMachine().getBrand().getBrand_en().contains(voiceInfo.getBrand()))) {
                    brandRemotes.add(remote);
                }
            }
            if (brandRemotes.size() != 0) {
                if (voiceInfo.getMachineType() != null) {
                    List<RemoteType> machineTypes = new ArrayList<>();
                    // A requested type of 100 matches either IPTV or STB remotes; any other value
                    // matches the single type from RemoteType.fromValue.
                    if (voiceInfo.getMachineType() == 100) {
                        machineTypes.add(RemoteType.IPTV);
                        machineTypes.add(RemoteType.STB);
                    } else {
                        machineTypes.add(RemoteType.fromValue(voiceInfo.getMachineType()));
                    }
                    for (Remote remote : brandRemotes) {
                        if (machineTypes.contains(remote.getMachine().getMachineType())) {
                            // The room holding the remote is looked up separately; if no filtered
                            // room contains it, the holder is returned without a room.
                            for (RemoteInfo remoteInfo : roomList) {
                                if (remoteInfo.getRemotes() != null && remoteInfo.getRemotes().contains(remote)) {
                                    holder.setRemoteInfo(remoteInfo);
                                    break;
                                }
                            }
                            holder.setRemote(remote);
                            return holder;
                        }
                    }
                }
            }
        } else {
            if (voiceInfo.getMachineType() != null) {
                List<RemoteType> machineTypes = new ArrayList<>();
                if (voiceInfo.getMachineType() == 100) {
                    machineTypes.add(RemoteType.IPTV);
                    machineTypes.add(RemoteType.STB);
                } else {
                    machineTypes.add(RemoteType.fromValue(voiceInfo.getMachineType()));
                }
                for (Remote remote : candidateRemotes) {
                    if (remote.getMachine() != null && machineTypes.contains(remote.getMachine().getMachineType())) {
                        // The first remote of the wanted type only fixes which type to look at.
                        // Example: asking for tv when the last used tv remote is in the current
                        // scene, and that scene passed the room filter, returns that remote even
                        // if another tv remote came first.
                        RemoteInfo remoteInfo = SceneManager.getInstance().getCurrentScene();
                        SceneManager sceneManager = SceneManager.getInstance();
                        // the last used remote of this machine type
                        int typeValue = remote.getMachine().getMachineType().value();
                        String lastRemoteId = AppPreferences.getInstance().getPreferences("last_used_remote_id")
                                .getString(String.valueOf(typeValue), null);
                        Remote remote2;
                        if (lastRemoteId == null) {
                            remote2 = null;
                        } else {
                            remote2 = sceneManager.getRemoteById(lastRemoteId);
                        }
                        // Otherwise the first matching remote is used, together with the first
                        // filtered room that contains it.
                        if (roomList.contains(remoteInfo) && remoteInfo.getRemotes().contains(remote2)) {
                            holder.setRemoteInfo(remoteInfo);
                            holder.setRemote(remote2);
                        } else {
                            for (RemoteInfo info : roomList) {
                                if (info.getRemotes() != null && info.getRemotes().contains(remote)) {
                                    holder.setRemoteInfo(info);
                                    break;
                                }
                            }
                            holder.setRemote(remote);
                        }
                        return holder;
                    }
                }
            }
        }

        return null;
    }

    @Override
    public final int getStateOfInfo(VoiceInfo info) {
        VoiceRemoteHolder holder = findRemoteForCommand(info);
        if (holder == null) {
            return RESULT_NO_DEVICE;
        }
        Event event = new Event();
        event.setId(1);
        event.setObject(holder);
        EventBus.getDefault().post(event);
        return RESULT_PROGRAM_OK;
    }

    @Override
    public final int sendRequest(VoiceRequest voiceRequest, Context context, Handler handler) {
        Remote remote = null;
        SceneManager.getInstance();
        IControlApplication.getInstance();
        remote = SceneManager.getInstance().getRemoteById(IControlApplication.getCurrentRemoteId());
        // If the current remote is not an IPTV or STB box, or none is selected, the search goes to
        // a VideoSearchLauncher run 500 ms later on the given handler.
        if (remote == null || remote.getMachine() == null || (remote.getMachine().getMachineType() != RemoteType.IPTV && remote.getMachine().getMachineType() != RemoteType.STB)) {
            handler.postDelayed(new VideoSearchLauncher(this, voiceRequest, context), 500);
            return RESULT_ASYNC;
        }
        VoiceInfo information = voiceRequest.getSemantic().getSlots();
        // Keywords open the program search activity; empty or missing keywords give
        // RESULT_SEARCH_EMPTY.
        if (information.getKeywords() != null && information.getKeywords().length() > 0) {
            Intent intent = new Intent();
            intent.setClass(context, TvForenoticeSearchActivity.class);
            intent.putExtra("SearchTxt", information.getKeywords());
            // Needed because the context passed in need not be an Activity, and Android requires a
            // new task when starting an activity from such a context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return RESULT_ASYNC;
        }
        return RESULT_SEARCH_EMPTY;
    }

    @Override
    public final int getStateOfRequest(VoiceRequest request) {
        // App commands need the OTT helper server ready. An app found locally by name is launched
        // directly. For an unknown app, a launch operation gives RESULT_APP_LAUNCH; otherwise the
        // result of the store search with AppSearchCallback is returned as is.
        OttClient ottClient = IControlApplication.getOttClient();
        if (ottClient == null) {
            return RESULT_NOT_LOGGED_IN;
        }
        if (!ottClient.isServerReady()) {
            return RESULT_NOT_LOGGED_IN;
        }
        AppInfo appInfo = AppInfoHelper.findByName(request.getSemantic().getSlots().getName());
        if (appInfo == null) {
            if (request.getOperation().equalsIgnoreCase("launch")) {
                return RESULT_APP_LAUNCH;
            }
            return AppStoreActivity.fetchAppList(request.getSemantic().getSlots().getName(), new AppSearchCallback(this));
        }
        return IControlApplication.getOttClient().launchApp(appInfo.getPackageName()) ? RESULT_APP_ONLINE : RESULT_APP_OFFLINE;
    }

    @Override
    public final int removeInfo(VoiceInfo information) {
        // Switches the current scene to a room named by voice. When several rooms contain the
        // spoken name, the last one in the scene list wins, and Event id 0 is posted after the
        // scene id changes.
        if (information.getRoomName() == null || information.getRoomName().length() == 0) {
            return RESULT_ROOM_MISSING;
        }
        List<RemoteInfo> roomList = SceneManager.getInstance().getScenes();
        RemoteInfo existInfo = null;
        for (RemoteInfo remoteInfo : roomList) {
            if (remoteInfo.getName().contains(information.getRoomName())) {
                existInfo = remoteInfo;
            }
        }

        if (existInfo == null) {
            return RESULT_ROOM_MISSING;
        }
        IControlApplication.getInstance();
        IControlApplication.setCurrentSceneId(existInfo.getId());
        Event event = new Event();
        event.setId(0);
        EventBus.getDefault().post(event);
        return RESULT_ROOM_OK;
    }

    @Override
    public final int sendInfo(VoiceInfo voiceInfo, Context context) {
        int result = 0;
        // In both paths below, the first non-null field wins, in this order: time, temperature,
        // channel number, key type, channel name.
        Logger.info("SpeechFactory", String.format("VoiceCommand: machine type:%d,key type:%d,channelNum:%d,temp:%d,time:%d", voiceInfo.getMachineType(), voiceInfo.getKeyType(), voiceInfo.getChannelnum(), voiceInfo.getTempdegree(), voiceInfo.getTime()));
        if (voiceInfo.getMachineType() == null) {
            // Without a machine type the current remote is the target, and it may be null when no
            // remote is selected.
            Remote remote = null;
            IControlApplication.getInstance();

            String remoteId = IControlApplication.getCurrentRemoteId();
            remote = SceneManager.getInstance().getRemoteById(remoteId);
            // If the current remote exists but has no machine, machineType keeps the value from
            // the previous command.
            if (remote != null && remote.getMachine() != null) {
                machineType = remote.getMachine().getMachineType().value();
            } else if (remote == null) {
                machineType = RemoteType.OttBox.value();
            }
            if (voiceInfo.getTime() != null) {
                // Time and temperature always mark the command as air-conditioner, whatever the
                // current remote is.
                machineType = RemoteType.air_conditioner.value();
                result = sendChannelNumber(voiceInfo.getTime(), remote);

            } else if (voiceInfo.getTempdegree() != null) {
                machineType = RemoteType.air_conditioner.value();
                result = sendTemperature(voiceInfo.getTempdegree(), remote);
            } else if (voiceInfo.getChannelnum() != null) {
                if (remote != null && remote.getMachine() != null) {
                    machineType = remote.getMachine().getMachineType().value();
                }
                result = switchChannel(remote, voiceInfo.getChannelnum());
            } else if (voiceInfo.getKeyType() != null) {
                if (remote == null) {
                    machineType = RemoteType.OttBox.value();
                    result = getStateByCode(voiceInfo.getKeyType());
                } else {
                    if (remote.getMachine() != null) {
                        machineType = remote.getMachine().getMachineType().value();
                    }
                    // Category 1 remotes are driven through getStateByCode's network commands
                    // rather than through sendKey.
                    if (remote.getCategory() == 1) {
                        result = getStateByCode(voiceInfo.getKeyType());
                    } else {
                        // machineType here is the current remote's type just set above, so air
                        // conditioners take the stateful path with the spoken air status.
                        if (machineType == RemoteType.air_conditioner.value()) {
                            result = sendAirConditionerKey(voiceInfo.getKeyType(), voiceInfo.getAirstatus(), remote, machineType);
                        } else {
                            result = sendKey(remote, voiceInfo.getKeyType());
                        }
                    }
                }
            } else if (voiceInfo.getChannelname() != null) {
                if (remote != null && remote.getMachine() != null) {
                    machineType = remote.getMachine().getMachineType().value();
                }
                // Only the first channel found by name is used; the switch goes through
                // TvChannelRepository, and a failed switch is reported as
                // RESULT_CHANNEL_NOT_FOUND.
                List<TvChannel> channel = DataManager.getInstance().findChannelsByName(voiceInfo.getChannelname());
                if (channel != null && channel.size() > 0) {
                    Log.e("语义理解", "machinetype == null" + JSON.toJSONString(channel));
                    TvForenotice tvForenotice = new TvForenotice();
                    TvChannel channel1 = channel.get(0);
                    tvForenotice.setChannel_id(channel1.getId());
                    result = TvChannelRepository.getInstance(context).switchToChannel(context, tvForenotice)
                            ? RESULT_CHANNEL_OK : RESULT_CHANNEL_NOT_FOUND;
                } else {
                    result = RESULT_CHANNEL_NOT_FOUND;
                }
            } else {
                result = RESULT_UNSUPPORTED;
            }
            return result;
        } else {
            machineType = voiceInfo.getMachineType();
        }

        // With a machine type, findRemoteForCommand picks the remote by room, brand and type
        // instead of using the current remote.
        VoiceRemoteHolder holder = findRemoteForCommand(voiceInfo);
        Remote remote = null;
        RemoteInfo info = null;
        if (holder != null) {
            remote = holder.getRemote();
            info = holder.getRemoteInfo();
        }
        if (remote == null) {
            Log.e("SpeechFactory", "为空，remote");
            // With no matching remote, only an OTT box key command can still run, over the
            // network; anything else gives RESULT_NO_DEVICE.
            if (machineType == RemoteType.OttBox.value() && voiceInfo.getKeyType() != null) {
                result = getStateByCode(voiceInfo.getKeyType());
            } else {
                result = RESULT_NO_DEVICE;
            }
        } else {
            boolean needSwitch = false;
            if (info != null) {
                IControlApplication.getInstance();
                if (!TextUtils.equals(info.getId(), IControlApplication.getCurrentSceneId())) {
                    needSwitch = true;
                }
            }
            IControlApplication.getInstance();
            // Event id 1 with the holder is posted before sending, and only when the chosen remote
            // or its room differs from the current one.
            if (!remote.getId().equals(IControlApplication.getCurrentRemoteId()) || needSwitch) {
                Event msg = new Event();
                msg.setId(1);
                msg.setObject(holder);
                EventBus.getDefault().post(msg);
            }

            if (voiceInfo.getTime() != null) {
                machineType = RemoteType.air_conditioner.value();
                result = sendChannelNumber(voiceInfo.getTime(), remote);
            } else if (voiceInfo.getTempdegree() != null) {
                // Unlike the path without a machine type, a temperature does not overwrite
                // machineType here, so getState reports the requested type.
                result = sendTemperature(voiceInfo.getTempdegree(), remote);
            } else if (voiceInfo.getChannelnum() != null) {
                // Channel numbers are checked against the requested type, not against the chosen
                // remote's own machine type.
                if (voiceInfo.getMachineType() == RemoteType.tv.value()
                        || voiceInfo.getMachineType() == RemoteType.IPTV.value()
                        || voiceInfo.getMachineType() == RemoteType.STB.value()) {
                    result = switchChannel(remote, voiceInfo.getChannelnum());
                } else {
                    result = RESULT_UNSUPPORTED;
                }
            } else if (voiceInfo.getKeyType() != null) {
                if (voiceInfo.getMachineType() == RemoteType.air_conditioner.value()) {
                    result = sendAirConditionerKey(voiceInfo.getKeyType(), voiceInfo.getAirstatus(), remote, voiceInfo.getMachineType());
                } else {
                    result = sendKey(remote, voiceInfo.getKeyType());
                }
            } else if (voiceInfo.getChannelname() != null) {
                Log.e("SpeechFactory", voiceInfo.getChannelname() + "");
                List<TvChannel> channel = DataManager.getInstance().findChannelsByName(voiceInfo.getChannelname());
                if (channel != null && channel.size() > 0) {
                    Log.e("语义理解", "machinetype == null" + JSON.toJSONString(channel));
                    TvForenotice tvForenotice = new TvForenotice();
                    TvChannel channel1 = channel.get(0);
                    tvForenotice.setChannel_id(channel1.getId());
                    // Here the channel is switched through RemoteSender on the chosen remote, and
                    // a failed switch gives RESULT_FAILED rather than RESULT_CHANNEL_NOT_FOUND.
                    result = RemoteSender.getInstance().switchToChannel(tvForenotice.getChannel_id(), remote)
                            ? RESULT_CHANNEL_OK : RESULT_FAILED;
                } else {
                    result = RESULT_CHANNEL_NOT_FOUND;
                }
            } else {
                result = RESULT_UNSUPPORTED;
            }
        }
        return result;
    }
}
