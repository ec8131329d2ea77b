/*
 * Sends the same plug commands over MQTT instead of CoAP, keeping one communicator per device
 * token in a static cache. getInstance creates and connects a communicator on first use, and on
 * later calls reconnects the cached channel if it has dropped. Most methods log, build the request
 * with PlugCommandBuilder and pass it with the caller's callback to MqttChannel.send. readIrSignal
 * uses query with a MqttReadCallback that decodes the returned wave. Because instances are shared,
 * the user set through the constructor or setUser applies to every caller that gets the same
 * token's instance.
 */
package com.ixtetro.plug.comm;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elnotra.dev.IrData;
import com.iot.api.ConstTempTasksCallback;
import com.iot.api.DeviceInfoCallback;
import com.iot.api.IrSignalCallback;
import com.iot.api.PlugCommunicator;
import com.iot.api.PlugResultCallback;
import com.iot.api.PlugStateCallback;
import com.iot.api.SleepCurveTasksCallback;
import com.iot.api.SleepStateCallback;
import com.iot.api.TimerTasksCallback;
import com.ixtetro.plug.data.InfraredWave;
import com.ixtetro.plug.data.PlugInfraredCommand;
import com.ixtetro.plug.data.PlugTimerSchedule;
import com.ixtetro.plug.data.PlugWifiDevice;
import com.ixtetro.plug.type.AccountType;
import com.ixtetro.plug.constant.PlugOutletType;
import com.ixtetro.plug.constant.SwitchOperation;
import com.ixtetro.plug.type.TaskType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("Duplicates")
public final class MqttPlugCommunicator implements PlugCommunicator {

    /**
     * Keyed by device token; nothing in this class removes entries, so a cached communicator and
     * its channel stay for the life of the class.
     */
    private static Map<String, MqttPlugCommunicator> instances = new HashMap<>();
    /**
     * Package-private so MqttReadCallback can use it to build IrData.
     */
    Context context;
    private PlugWifiDevice plugInfo;
    private MqttChannel mqttChannel;
    private PlugCommandBuilder commandBuilder;

    /**
     * Private so instances come only from getInstance; the channel starts connecting as soon as it
     * is created.
     */
    private MqttPlugCommunicator(String user, PlugWifiDevice plugWifiDevice, Context context) {
        this.context = context;
        this.plugInfo = plugWifiDevice;
        this.mqttChannel = new MqttChannel(plugWifiDevice, context);
        this.mqttChannel.connect();
        commandBuilder = new PlugCommandBuilder(user);

    }

    /**
     * Static synchronized, so it locks on the class and guards the shared map. Example: two calls
     * with the same token return the same object, and the second call's user, device and context
     * arguments are ignored.
     */
    public static synchronized MqttPlugCommunicator getInstance(String user, PlugWifiDevice plugWifiDevice, Context context) {

        MqttPlugCommunicator instance = instances.get(plugWifiDevice.getToken());
        if (instance == null) {
            instance = new MqttPlugCommunicator(user, plugWifiDevice, context);
            instances.put(plugWifiDevice.getToken(), instance);

        } else {

            // reconnect a cached channel that is no longer connected
            if (instance.mqttChannel == null ? true : !instance.mqttChannel.isConnected()) {
                if (instance.mqttChannel != null) {
                    instance.mqttChannel.connect();
                }

            }
        }

        return instance;
    }

    @Override
    public synchronized void remoteControl(int soc_channel, byte[] state_regs, byte[] quick_id, PlugResultCallback callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt remoteControl desc:" + quick_id);
        byte[] regs = IrData.getPlugPattern(context, soc_channel, state_regs);
        // Failed register conversion reports 100 at once without touching the channel.
        if (regs == null) {
            Log.e("PlugCommunicateOnMqtt", "IrData transfer data format failed!");
            callback.onResult(100);
            return;
        }

        mqttChannel.send(callback, commandBuilder.buildRemoteControl(regs, quick_id));
    }

    @Override
    public synchronized void getConstTempTasks(ConstTempTasksCallback callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt getConstTempTasks");
        mqttChannel.send(callback, commandBuilder.buildGetTasks(TaskType.CONST_TEMP));
    }

    @Override
    public synchronized void getDeviceInfo(DeviceInfoCallback callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt getDeviceInfo");
        mqttChannel.send(callback, commandBuilder.buildGetDeviceInfo());
    }

    @Override
    public synchronized void readIrSignal(IrSignalCallback callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt readIrSignal");
        MqttReadCallback mqttCallback = new MqttReadCallback(this,callback);

        // Uses query rather than send, and the wrapper turns the reply messages into an
        // IrSignalCallback result.
        mqttChannel.query(mqttCallback, commandBuilder.buildReadIrSignal());
    }

    @Override
    public synchronized void getSleepCurveTasks(SleepCurveTasksCallback callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt getSleepCurveTasks");
        mqttChannel.send(callback, commandBuilder.buildGetTasks(TaskType.SLEEP_CURVE));

    }

    @Override
    public synchronized void getSleepState(SleepStateCallback callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt getSleepCurveTasks");
        mqttChannel.send(callback, commandBuilder.buildGetSleepState());
    }

    @Override
    public synchronized void getTimerTasks(TimerTasksCallback callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt getTimerTasks");
        mqttChannel.send(callback, commandBuilder.buildGetTasks(TaskType.TIMER_TASK));


    }

    @Override
    public synchronized void setConstTemp(PlugInfraredCommand constTemp, PlugResultCallback callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt setConstTemp:" + JSONObject.toJSONString(constTemp));
        mqttChannel.send(callback, commandBuilder.buildSetConstTemp(constTemp.encrypted(context)));
    }

    @Override
    public synchronized void setSwitch(PlugOutletType outletType, SwitchOperation operation, PlugResultCallback callback) {

        Log.e("PlugCommunicateOnMqtt", "mqtt setSwitch type:" + outletType + ",operation:" + operation);
        mqttChannel.send(callback, commandBuilder.buildSetSwitch(outletType, operation));

    }

    @Override
    public synchronized void getStatus(PlugStateCallback callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt getStatus");
        mqttChannel.send(callback, commandBuilder.buildGetStatus());
    }

    @Override
    public synchronized void setDeviceName(String name, PlugResultCallback callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt setDeviceName:" + name);
        mqttChannel.send(callback, commandBuilder.buildSetDeviceName(name));
    }

    /**
     * Not part of the interface; builds a body with the account as "user_token" and the account
     * type's value as "group", sent under request code 1102.
     */
    public synchronized void addAccount(String account, AccountType type, PlugResultCallback callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt addAccount,account:" + account + ",type:" +type);
        JSONObject body = new JSONObject();
        body.put("user_token", account);
        body.put("group", type.value());

        mqttChannel.send(callback, commandBuilder.buildRequest(1102, body));

    }

    @Override
    public synchronized void setSleepState(List<InfraredWave> data, int num, PlugResultCallback callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt setSleepState:" + JSONObject.toJSONString(data) + ",enable:" + num);
        mqttChannel.send(callback, commandBuilder.buildSetSleepState(data, num, context));
    }

    @Override
    public synchronized void setTimerTasks(List<PlugTimerSchedule> timers, PlugResultCallback callback) {

        Log.e("PlugCommunicateOnMqtt", "mqtt timerTask" + JSONArray.toJSONString(timers));
        mqttChannel.send(callback, commandBuilder.buildSetTimerTasks(timers));

    }

    @Override
    public synchronized void deleteMainAccount(String account, PlugResultCallback callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt delMainAccount:" + account);
        mqttChannel.send(callback, commandBuilder.buildDeleteMainAccount(account));
    }

    @Override
    public synchronized void deleteAccount(String account, PlugResultCallback callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt delAccount:" + account);
        mqttChannel.send(callback, commandBuilder.buildDeleteAccount(account));
    }

    /**
     * Not synchronized; it changes the user for every later command built by this shared instance,
     * whichever caller sent it.
     */
    public void setUser(String act) {
        commandBuilder.setUser(act);
    }

}
