/*
 * Sends control and query requests to one plug over CoAP, to the plug's LAN IP. Each method asks a
 * PlugCommandBuilder for a request body and hands it, with the caller's callback, to a
 * CoapRequestSender bound to the device's token path. Results reach callers only through those
 * callbacks, never through return values. readIrSignal is the exception: it lengthens the message
 * timeout and wraps the callback in a CoapReadCallback, which decodes the returned wave. Every
 * method is synchronized on the instance, so building and handing off requests is serialized per
 * communicator.
 */
package com.ixtetro.plug.comm;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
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
import com.ixtetro.plug.constant.PlugOutletType;
import com.ixtetro.plug.constant.SwitchOperation;
import com.ixtetro.plug.type.TaskType;

import java.util.List;

import org.ws4d.coap.messages.AbstractCoapMessage;

@SuppressWarnings("Duplicates")
public final class CoapPlugCommunicator implements PlugCommunicator {


    /**
     * Replaced by the constructor argument; it is the identity handed to PlugCommandBuilder for
     * every request.
     */
    private String userName = "user";
    /**
     * Package-private so CoapReadCallback can reach it when decoding a wave; it is also used for
     * command encryption and IrData conversion.
     */
    Context context;
    private CoapRequestSender coapSender;
    private PlugWifiDevice plugInfo;
    private PlugCommandBuilder commandBuilder;

    public CoapPlugCommunicator(String userName, PlugWifiDevice plugWifiDevice, Context context) {
        this.userName = userName;
        this.plugInfo = plugWifiDevice;
        this.context = context;
        Log.e("PlugCommunicateOnCoap", "PlugCommunicateOnCoap,user:" + userName + ",plug:" + JSON.toJSONString(plugWifiDevice));
        // Sender target is fixed here as "/v1/feeds/<token>/request" on the plug's IP, so later
        // changes to the device's token or IP are not picked up by this instance.
        coapSender = new CoapRequestSender("/v1/feeds/" + plugWifiDevice.getToken() + "/request", plugInfo.getIp());
        commandBuilder = new PlugCommandBuilder(this.userName);
    }

    /**
     * Not part of the interface; uses the generic buildRequest with request code 1100 and the raw
     * account string as its body.
     */
    public synchronized void addMainAccount(String account, PlugResultCallback callback) {

        coapSender.send(callback, commandBuilder.buildRequest(1100, account));

    }

    public synchronized void bindAccount(String account, String password, PlugResultCallback callback) {

        coapSender.send(callback, commandBuilder.buildBindAccount(account, password));
    }
    @Override
    public synchronized void setConstTemp(PlugInfraredCommand command, PlugResultCallback callback) {

        // The infrared command is encrypted with the context before it reaches the builder.
        coapSender.send(callback, commandBuilder.buildSetConstTemp(command.encrypted(context)));

    }

    @Override
    public synchronized void setTimerTasks(List<PlugTimerSchedule> timers, PlugResultCallback callback) {

        coapSender.send(callback, commandBuilder.buildSetTimerTasks(timers));

    }

    @Override
    public synchronized void setSleepState(List<InfraredWave> data, int num, PlugResultCallback callback) {

        coapSender.send(callback, commandBuilder.buildSetSleepState(data, num, context));

    }

    @Override
    public synchronized void getSleepState(SleepStateCallback callback) {
        coapSender.send(callback, commandBuilder.buildGetSleepState());
    }

    @Override
    public synchronized void getTimerTasks(final TimerTasksCallback callback) {

        coapSender.send(callback, commandBuilder.buildGetTasks(TaskType.TIMER_TASK));

    }

    @Override
    public synchronized void getSleepCurveTasks(SleepCurveTasksCallback callback) {
        coapSender.send(callback, commandBuilder.buildGetTasks(TaskType.SLEEP_CURVE));
    }

    @Override
    public synchronized void setSwitch(PlugOutletType outletType, SwitchOperation operation, PlugResultCallback callback) {

        coapSender.send(callback, commandBuilder.buildSetSwitch(outletType, operation));
    }

    @Override
    public synchronized void getStatus(PlugStateCallback callback) {

        coapSender.send(callback, commandBuilder.buildGetStatus());
    }

    @Override
    public synchronized void setDeviceName(String name, PlugResultCallback callback) {

        coapSender.send(callback, commandBuilder.buildSetDeviceName(name));
    }

    @Override
    public synchronized void remoteControl(int soc_channel, byte[] state_regs, byte[] quick_id, PlugResultCallback callback) {

        // Converts the raw state registers for the given channel into the plug's byte pattern;
        // null means conversion failed.
        byte[] regs = IrData.getPlugPattern(context, soc_channel, state_regs);
        if (regs == null) {
            Log.e("PlugCommunicateOnCoap", "IrData transfer data format failed!");
            // On conversion failure, code 100 is reported to the callback on the calling thread
            // and nothing is sent.
            callback.onResult(100);
            return;
        }
        coapSender.send(callback, commandBuilder.buildRemoteControl(regs, quick_id));

    }

    @Override
    public synchronized void readIrSignal(IrSignalCallback callback) {
        // Static call, so the longer timeout is set on the message class rather than scoped to
        // this request or this communicator.
        AbstractCoapMessage.setLongTimeout();
        // The plain IrSignalCallback cannot read a CoAP response, so CoapReadCallback parses it
        // and decodes the wave before calling back.
        coapSender.send(new CoapReadCallback(this, callback), commandBuilder.buildReadIrSignal());

    }

    @Override
    public synchronized void getConstTempTasks(ConstTempTasksCallback callback) {
        coapSender.send(callback, commandBuilder.buildGetTasks(TaskType.CONST_TEMP));
    }

    @Override
    public synchronized void getDeviceInfo(DeviceInfoCallback callback) {
        coapSender.send(callback, commandBuilder.buildGetDeviceInfo());
    }

    @Override
    public synchronized void deleteMainAccount(String account, PlugResultCallback callback) {

        coapSender.send(callback, commandBuilder.buildDeleteMainAccount(account));

    }

    /**
     * The account is identified by its user token here, unlike deleteMainAccount, which takes the
     * account name.
     */
    @Override
    public synchronized void deleteAccount(String user_token, PlugResultCallback callback) {

        coapSender.send(callback, commandBuilder.buildDeleteAccount(user_token));
    }


}
