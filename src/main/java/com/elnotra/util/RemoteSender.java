package com.elnotra.util;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DevMode;
import com.elnotra.dev.DeviceHolder;
import com.elnotra.dev.DeviceManager;
import com.ixtetro.icontrol.entity.remote.InfraredCode;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;
import com.ixtetro.icontrol.entity.remote.air.AcTemperature;
import com.ixtetro.icontrol.entity.remote.air.AirMode;
import com.ixtetro.icontrol.entity.remote.air.PowerState;
import com.ixtetro.icontrol.entity.remote.air.WindAmount;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.util.InfraredCodeFinder;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

/**
 * 红外发送。Every infrared send of the app goes through this singleton: it turns keys, air
 * conditioner states, timers and channel numbers into infrared codes and writes each code to the
 * current device through DeviceHolder.sendBuffer. Results are the voice codes: 0 sent, 2 failed,
 * 20 no device.
 */
public final class RemoteSender {
    private static final String TAG = "RemoteSender";

    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED = 2;
    public static final int RESULT_NO_DEVICE = 20;

    /**
     * 重复发送的间隔 (ms), for held volume and direction keys.
     */
    private static final long REPEAT_INTERVAL = 200L;
    /**
     * Pause between the parts of a memory key and between the digits of a channel number.
     */
    private static final long STEP_INTERVAL = 500L;

    private static RemoteSender instance;

    /**
     * The key being repeated, or null. sendRepeat sets it and stopRepeat clears it; the repeat
     * thread ends once it no longer sees its own key here, or once a newer repeat has taken over.
     */
    private volatile RemoteKey repeatKey;
    private volatile RepeatTask repeatTask;

    private RemoteSender() {
    }

    public static synchronized RemoteSender getInstance() {
        if (instance == null) {
            instance = new RemoteSender();
        }
        return instance;
    }

    /**
     * Sends the codes in order on the calling thread. With checkMode the device is first put into
     * control mode, as needed after learning or matching left it in another mode.
     */
    public final synchronized int send(List<InfraredCode> infrareds, boolean checkMode) {
        if (infrareds == null || infrareds.size() == 0) {
            Logger.warn(TAG, "send......infrareds == null || infrareds.size() == 0");
            return RESULT_FAILED;
        }
        DeviceManager deviceManager = DeviceManager.getInstance();
        if (!deviceManager.isDevConnected()) {
            Logger.warn(TAG, "send......无设备");
            deviceManager.sendCheckDevsRequest(RemoteSender.class);
            return RESULT_NO_DEVICE;
        }
        if (checkMode && deviceManager.checkDevice(DevMode.control) != 1) {
            deviceManager.setDevModel(DevMode.control, false);
        }
        int result = RESULT_OK;
        for (InfraredCode infrared : infrareds) {
            if (infrared == null || infrared.getInfraredValues() == null) {
                continue;
            }
            int msgId = IControlApplication.getInstance().getMsgId();
            if (!DeviceHolder.getInstance().sendBuffer(infrared.getFreq(), infrared.getInfraredValues(), msgId)) {
                Logger.error(TAG, "send......发送失败 msgId = " + msgId);
                result = RESULT_FAILED;
            }
        }
        return result;
    }

    /**
     * Sends the key's own codes, without a remote.
     */
    public final int sendKey(RemoteKey key) {
        return key == null ? RESULT_FAILED : send(key.getInfrareds(), false);
    }

    /**
     * Sends one key of the remote: air conditioner keys through the remote's stored state, any
     * other key as it is.
     */
    public final int sendKey(Remote remote, RemoteKey key) {
        if (remote != null && key != null && remote.getMachine() != null
                && remote.getMachine().getMachineType() == RemoteType.air_conditioner) {
            return sendAirKey(remote, key);
        }
        return sendRemoteKey(remote, key, false);
    }

    /**
     * Sends a key of an ordinary (non air conditioner) remote.
     */
    public final int sendRemoteKey(Remote remote, RemoteKey key, boolean checkMode) {
        if (key == null) {
            return RESULT_FAILED;
        }
        Logger.debug(TAG, "sendRemoteKey......remote = " + (remote == null ? null : remote.getId()) + ",key = " + key.getKeyType());
        return send(key.getInfrareds(), checkMode);
    }

    /**
     * Air conditioner key on the remote's stored state.
     */
    public final int sendAirKey(Remote remote, RemoteKey key) {
        return sendAirKeyWithState(remote, key, SceneManager.getInstance().getAcRemoteState(remote));
    }

    /**
     * Air conditioner key: the codes are built from the key and the state, which the key changes
     * in place; the states are saved afterwards.
     */
    public final int sendAirKeyWithState(Remote remote, RemoteKey key, AcRemoteState state) {
        if (key == null) {
            return RESULT_FAILED;
        }
        List<InfraredCode> infrareds = InfraredCodeFinder.getInstance(IControlApplication.getAppContext()).getKeyInfrareds(remote, key, state);
        if (infrareds == null || infrareds.size() == 0) {
            // A learned air conditioner key has its own codes.
            infrareds = key.getInfrareds();
        }
        int result = send(infrareds, false);
        SceneManager.getInstance().saveCurrentState();
        return result;
    }

    /**
     * Sets the air conditioner to the given power, mode, wind and temperature in one send, and
     * keeps that as the remote's state. Returns whether the codes went out.
     */
    public final boolean sendAirState(Remote remote, PowerState power, AirMode mode, WindAmount windAmount, AcTemperature temp) {
        if (remote == null) {
            return false;
        }
        AcRemoteState state = SceneManager.getInstance().getAcRemoteState(remote);
        List<InfraredCode> infrareds = InfraredCodeFinder.getInstance(IControlApplication.getAppContext()).getAirInfraredCodes(remote, state, power, mode, windAmount, temp);
        if (send(infrareds, true) != RESULT_OK) {
            return false;
        }
        state.setPower(power);
        state.setMode(mode);
        state.setWind_amount(windAmount);
        state.setTemp(temp);
        SceneManager.getInstance().saveCurrentState();
        return true;
    }

    /**
     * Air conditioner timer: the timer key with the given time (in the dialog's unit) on the
     * state of the key's remote.
     */
    public final int sendTimer(RemoteKey timeKey, int time) {
        if (timeKey == null) {
            return RESULT_FAILED;
        }
        Remote remote = SceneManager.getInstance().getRemoteById(timeKey.getController_id());
        if (remote == null) {
            remote = SceneManager.getInstance().getCurrentRemote();
        }
        AcRemoteState state = SceneManager.getInstance().getAcRemoteState(remote);
        List<InfraredCode> infrareds = InfraredCodeFinder.getInstance(IControlApplication.getAppContext()).getTimeInfrareds(timeKey, time, state);
        return send(infrareds, false);
    }

    /**
     * A memory (macro) key, e.g. a favourite channel, holds the codes of several keys in order;
     * each part is sent on its own, with a pause between parts, on the ConfigLoader thread.
     */
    public final void sendMemoryKey(final Remote remote, final RemoteKey key) {
        if (key == null || key.getInfrareds() == null) {
            return;
        }
        if (key.getKeyType() != KeyType.memorykey) {
            sendKey(remote, key);
            return;
        }
        ConfigLoader.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<InfraredCode> parts = key.getInfrareds();
                for (int i = 0; i < parts.size(); i++) {
                    if (i > 0) {
                        pause(STEP_INTERVAL);
                    }
                    send(parts.subList(i, i + 1), false);
                }
            }
        });
    }

    /**
     * Sends the key again and again on a background thread until stopRepeat.
     */
    public final void sendRepeat(Remote remote, RemoteKey key) {
        if (key == null) {
            return;
        }
        RepeatTask task = new RepeatTask(this, remote, key);
        repeatTask = task;
        repeatKey = key;
        new Thread(task).start();
    }

    public final void stopRepeat() {
        repeatKey = null;
        repeatTask = null;
    }

    final boolean isRepeating(RemoteKey key) {
        return repeatKey == key;
    }

    /**
     * Tunes the remote's device to the number that the room configuration gives the channel.
     */
    public final boolean sendChannel(int channelId, ChannelConfig config, Remote remote) {
        if (config == null || config.getChannelNums() == null) {
            Logger.warn(TAG, "sendChannel......config == null || config.getChannelNums() == null");
            return false;
        }
        for (ChannelNum channelNum : config.getChannelNums()) {
            if (channelNum != null && channelNum.getChannel_id() == channelId && channelNum.getNum() > 0) {
                return switchChannel(remote, channelNum.getNum()) == RESULT_OK;
            }
        }
        Logger.warn(TAG, "sendChannel......no number for channel " + channelId);
        return false;
    }

    /**
     * Tunes to the channel with the current room configuration.
     */
    public final boolean switchToChannel(int channelId, Remote remote) {
        return sendChannel(channelId, IControlApplication.getInstance().getRoomConfig(), remote);
    }

    /**
     * Sends the channel number digit by digit with the remote's number keys.
     */
    public final int switchChannel(Remote remote, int channelNum) {
        if (remote == null || remote.getKeys() == null || channelNum < 0) {
            return RESULT_FAILED;
        }
        String digits = String.valueOf(channelNum);
        int result = RESULT_OK;
        for (int i = 0; i < digits.length(); i++) {
            RemoteKey digitKey = findKey(remote, DIGIT_KEYS[digits.charAt(i) - '0']);
            if (digitKey == null) {
                Logger.warn(TAG, "switchChannel......no key for digit " + digits.charAt(i));
                return RESULT_FAILED;
            }
            if (i > 0) {
                pause(STEP_INTERVAL);
            }
            int digitResult = send(digitKey.getInfrareds(), false);
            if (digitResult != RESULT_OK) {
                result = digitResult;
            }
        }
        return result;
    }

    static final KeyType[] DIGIT_KEYS = {KeyType.zero, KeyType.one, KeyType.two, KeyType.three, KeyType.four,
            KeyType.five, KeyType.six, KeyType.seven, KeyType.eight, KeyType.nine};

    static RemoteKey findKey(Remote remote, KeyType type) {
        for (RemoteKey key : remote.getKeys()) {
            if (key != null && key.getKeyType() == type && key.getInfrareds() != null && key.getInfrareds().size() > 0) {
                return key;
            }
        }
        return null;
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Repeats one key every REPEAT_INTERVAL while it is still the sender's repeat key.
     */
    static final class RepeatTask implements Runnable {
        final RemoteSender sender;
        final Remote remote;
        final RemoteKey key;

        RepeatTask(RemoteSender sender, Remote remote, RemoteKey key) {
            this.sender = sender;
            this.remote = remote;
            this.key = key;
        }

        @Override
        public void run() {
            while (sender.isRepeating(key) && sender.repeatTask == this) {
                sender.sendRemoteKey(remote, key, false);
                pause(REPEAT_INTERVAL);
            }
        }
    }
}
