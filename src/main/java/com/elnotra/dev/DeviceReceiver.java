package com.elnotra.dev;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备广播接收器, registered by DeviceManager.initDevManager. A check request probes the default
 * sequence, or only the user's pick while automatic selection is off; a user selection, an
 * attached audio dongle or a connected USB dongle probes just that type; a detached dongle probes
 * the default sequence again.
 */
final class DeviceReceiver extends BroadcastReceiver {
    final DeviceManager deviceManager;

    DeviceReceiver(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.info("DeviceReceiver", "onReceive......action = " + action);
        if ("intent_action_check_devices_request".equals(action) && !IControlApplication.isAutoSelectDevice()) {
            // With automatic selection off, a check request probes only the emitter the user picked.
            checkOnly(deviceManager.lastDevType);
        } else if ("intent_action_check_devices_request".equals(action)
                || "com.elnotra.dev.audiodevice.action.DEVICE_DETACHED".equals(action)
                || "com.elnotra.netservice.USBService.action.USB_DISCONNECTED".equals(action)) {
            DeviceManager.runCheckDevs(deviceManager, DeviceChecker.getDefaultDevSequence());
        } else if ("intent_action_check_devices_user_select".equals(action)) {
            DeviceType type = DeviceType.fromValue(intent.getIntExtra("intent_action_params_user_select_dev", -1));
            if (type != null) {
                DeviceManager.changeLastDeviceType(deviceManager, type);
                checkOnly(type);
            }
        } else if ("com.elnotra.dev.audiodevice.action.DEVICE_ATTACHED".equals(action)) {
            checkOnly(DeviceType.SMART_ZAZA);
        } else if ("com.elnotra.netservice.USBService.action.USB_CONNECTED".equals(action)) {
            checkOnly(DeviceType.USB_IXTETRO);
        }
    }

    private void checkOnly(DeviceType type) {
        List<DeviceType> sequence = new ArrayList<DeviceType>();
        sequence.add(type);
        DeviceManager.runCheckDevs(deviceManager, sequence);
    }
}
