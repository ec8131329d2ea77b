/*
 * Holds the state of one WifiPlug for JSON: an on/off flag, sensor events, two SleepTaskResult
 * values, timer schedules and a constant-temperature infrared command. Lists and sleep results
 * start non-null, and the getters and setters over the public fields hold no logic. The exception
 * is setWifiPlug: after storing the plug, it asks DeviceManager whether a device is connected and,
 * if not, broadcasts an intent through the application context naming the TQ_IR_SOCKET_OUTLET
 * device type.
 */
package com.elnotra.entity;

import android.content.Intent;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.socket.SleepTaskResult;
import com.ixtetro.IJsonable;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.plug.data.PlugDeviceEvent;
import com.ixtetro.plug.data.PlugInfraredCommand;
import com.ixtetro.plug.data.PlugTimerSchedule;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.ArrayList;
import java.util.List;

public final class WifiPlugState implements IJsonable {


    /**
     * Starts as an empty list. setSensorDatas swaps in the caller's list object instead of copying
     * into this one.
     */
    public List<PlugDeviceEvent> sensorDatas = new ArrayList<PlugDeviceEvent>();

    /**
     * wifi插座
     */
    public WifiPlug wifiPlug;

    /**
     * wifi插座开关状态
     */
    public boolean wifiplugopen = false;

    /**
     * wifi插座休眠时间
     */
    public SleepTaskResult sleepTaskResult = new SleepTaskResult();

    /**
     * wifi插座制热休眠时间
     */

    public SleepTaskResult sleepTaskResult_hot = new SleepTaskResult();

    /**
     * 定时器信息
     */
    public List<PlugTimerSchedule> timerTaskBeans = new ArrayList<PlugTimerSchedule>();

    /**
     * wifi插座恒温数据
     */
    public PlugInfraredCommand constTempBean;

    public PlugInfraredCommand getConstTempBean() {
        return constTempBean;
    }

    public List<PlugDeviceEvent> getSensorDatas() {
        return sensorDatas;
    }

    public SleepTaskResult getSleepTaskResult() {
        return sleepTaskResult;
    }

    public SleepTaskResult getSleepTaskResult_hot() {
        return sleepTaskResult_hot;
    }

    public List<com.ixtetro.plug.data.PlugTimerSchedule> getTimerTaskBeans() {
	return timerTaskBeans;
    }

    public WifiPlug getWifiPlug() {
        return wifiPlug;
    }

    public boolean isWifiplugopen() {
        return wifiplugopen;
    }

    public void setConstTempBean(PlugInfraredCommand constTempBean) {
        this.constTempBean = constTempBean;
    }

    public void setSensorDatas(List<PlugDeviceEvent> sensorDatas) {
        this.sensorDatas = sensorDatas;
    }

    public void setSleepTaskResult(SleepTaskResult sleepTaskResult) {
        this.sleepTaskResult = sleepTaskResult;
    }

    public void setSleepTaskResult_hot(SleepTaskResult sleepTaskResult_hot) {
        this.sleepTaskResult_hot = sleepTaskResult_hot;
    }

    public void setTimerTaskBeans(List<com.ixtetro.plug.data.PlugTimerSchedule> timerTaskBeans) {
	this.timerTaskBeans = timerTaskBeans;
    }

    public void setWifiPlug(WifiPlug wifiPlug) {
        this.wifiPlug = wifiPlug;
        // Runs on every call, even for a null or unchanged plug, so each call made while no device
        // is connected sends another broadcast.
        if (!DeviceManager.getInstance().isDevConnected()) {
            Logger.info("setPlugDrv", "not find ir drive, set drive to plug");
            Intent intent = new Intent("intent_action_check_devices_user_select");
            // The extra carries the enum's getValue() result, not the enum itself.
            intent.putExtra("intent_action_params_user_select_dev", DeviceType.TQ_IR_SOCKET_OUTLET.getValue());
            IControlApplication.getAppContext().sendBroadcast(intent);

        }
    }

    public void setWifiplugopen(boolean wifiplugopen) {
        this.wifiplugopen = wifiplugopen;
    }


}
