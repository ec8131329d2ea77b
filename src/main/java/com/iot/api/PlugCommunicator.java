/*
 * Declares the requests one plug accepts, each answered through a callback. Setters and other
 * commands take a PlugResultCallback that gets only the error code. Readers take a callback that
 * also hands over the value read.
 */
package com.iot.api;

import com.ixtetro.plug.constant.PlugOutletType;
import com.ixtetro.plug.constant.SwitchOperation;
import com.ixtetro.plug.data.InfraredWave;
import com.ixtetro.plug.data.PlugInfraredCommand;
import com.ixtetro.plug.data.PlugTimerSchedule;

import java.util.List;

/**
 * Commands to one plug, over CoAP on its own network or MQTT through the cloud.
 */
public interface PlugCommunicator {

    void setConstTemp(PlugInfraredCommand command, PlugResultCallback callback);

    void setTimerTasks(List<PlugTimerSchedule> timers, PlugResultCallback callback);

    void setSleepState(List<InfraredWave> data, int num, PlugResultCallback callback);

    void getSleepState(SleepStateCallback callback);

    void getTimerTasks(TimerTasksCallback callback);

    void getSleepCurveTasks(SleepCurveTasksCallback callback);

    void setSwitch(PlugOutletType outletType, SwitchOperation operation, PlugResultCallback callback);

    void getStatus(PlugStateCallback callback);

    void setDeviceName(String name, PlugResultCallback callback);

    void remoteControl(int soc_channel, byte[] state_regs, byte[] quick_id, PlugResultCallback callback);

    /**
     * Unlike the other readers, this callback is not a PlugMessagesCallback and receives an IrData
     * rather than raw messages.
     */
    void readIrSignal(IrSignalCallback callback);

    void getConstTempTasks(ConstTempTasksCallback callback);

    void getDeviceInfo(DeviceInfoCallback callback);

    void deleteMainAccount(String account, PlugResultCallback callback);

    void deleteAccount(String user_token, PlugResultCallback callback);
}
