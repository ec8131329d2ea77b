/*
 * Every build method funnels into message(), which stamps the current user on each message. All of
 * them except buildGetStatus send a one-message array through buildRequest. Message ids come from
 * the constants here, from PlugOutletType for switches and from TaskType.value() for task lists.
 * MqttChannel matches replies on the first message's id only.
 */
package com.ixtetro.plug.comm;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.plug.constant.PlugOutletType;
import com.ixtetro.plug.constant.SwitchOperation;
import com.ixtetro.plug.data.InfraredWave;
import com.ixtetro.plug.data.MethodType;
import com.ixtetro.plug.data.PlugInfraredCommand;
import com.ixtetro.plug.data.PlugTimerSchedule;
import com.ixtetro.plug.type.TaskType;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the request body sent to a plug: a JSON list of messages {id, method 1, value, user}.
 * The plug answers with a list of messages {id, method 2, value, errorcode}. Byte arrays go as
 * base64.
 */
final class PlugCommandBuilder {

    static final int ADD_MAIN_ACCOUNT = 1100;
    static final int DELETE_MAIN_ACCOUNT = 1101;
    static final int ADD_ACCOUNT = 1102;
    static final int DELETE_ACCOUNT = 1103;
    static final int BIND_ACCOUNT = 1104;
    static final int DEVICE_INFO = 1000;
    static final int DEVICE_NAME = 1001;
    static final int SLEEP_STATE = 1203;
    static final int REMOTE_CONTROL = 1400;
    static final int READ_IR_SIGNAL = 1401;
    static final int TEMPERATURE = 300;

    /**
     * Changed by setUser; the new name applies only to messages built afterwards.
     */
    private String user;

    PlugCommandBuilder(String user) {
        this.user = user;
    }

    void setUser(String user) {
        this.user = user;
    }

    private JSONObject message(int id, Object value) {
        JSONObject message = new JSONObject();
        message.put("id", id);
        message.put("method", MethodType.REQUEST);
        // A null value, as in every read request, is left out of the JSON, because fastjson skips
        // null map entries by default. For example, buildGetTemperature with user "" gives one
        // message holding id 300, the request method and user "", but no value key.
        message.put("value", value);
        message.put("user", user);
        return message;
    }

    String buildRequest(int id, Object value) {
        List<JSONObject> messages = new ArrayList<>();
        messages.add(message(id, value));
        return JSON.toJSONString(messages);
    }

    String buildBindAccount(String ssid, String password) {
        JSONObject value = new JSONObject();
        value.put("ssid", ssid);
        value.put("password", password);
        return buildRequest(BIND_ACCOUNT, value);
    }

    String buildSetConstTemp(PlugInfraredCommand command) {
        return buildRequest(TaskType.CONST_TEMP.value(), command);
    }

    String buildSetTimerTasks(List<PlugTimerSchedule> timers) {
        return buildRequest(TaskType.TIMER_TASK.value(), timers);
    }

    String buildSetSleepState(List<InfraredWave> waves, int enable, Context context) {
        // encrypt runs on each wave before serialization, so the JSON carries the waves as they
        // are after that call. A null list skips the loop and leaves waves out of the value.
        if (waves != null) {
            for (InfraredWave wave : waves) {
                wave.encrypt(context);
            }
        }
        JSONObject value = new JSONObject();
        value.put("enable", enable);
        value.put("waves", waves);
        return buildRequest(SLEEP_STATE, value);
    }

    String buildGetSleepState() {
        return buildRequest(SLEEP_STATE, null);
    }

    String buildGetTasks(TaskType type) {
        return buildRequest(type.value(), null);
    }

    String buildSetSwitch(PlugOutletType outletType, SwitchOperation operation) {
        // For example, LIGHT with ON gives a message with id 1300 and value 1, and USB with OFF
        // gives id 1301 and value 0.
        return buildRequest(outletType.getValue(), operation.getValue());
    }

    /** Reads the switch state of the power and USB outlets. */
    String buildGetStatus() {
        // When this is sent through MqttChannel, the reply to both messages is matched on the
        // first id, 1302, alone.
        List<JSONObject> messages = new ArrayList<>();
        messages.add(message(PlugOutletType.STRONGCURRENT.getValue(), null));
        messages.add(message(PlugOutletType.USB.getValue(), null));
        return JSON.toJSONString(messages);
    }

    String buildSetDeviceName(String name) {
        return buildRequest(DEVICE_NAME, name);
    }

    String buildRemoteControl(byte[] regs, byte[] quick_id) {
        JSONObject value = new JSONObject();
        value.put("wave", regs);
        value.put("quick_id", quick_id);
        return buildRequest(REMOTE_CONTROL, value);
    }

    String buildReadIrSignal() {
        return buildRequest(READ_IR_SIGNAL, null);
    }

    String buildGetDeviceInfo() {
        return buildRequest(DEVICE_INFO, null);
    }

    String buildDeleteMainAccount(String account) {
        return buildRequest(DELETE_MAIN_ACCOUNT, account);
    }

    String buildDeleteAccount(String userToken) {
        return buildRequest(DELETE_ACCOUNT, userToken);
    }

    String buildGetTemperature() {
        return buildRequest(TEMPERATURE, null);
    }
}
