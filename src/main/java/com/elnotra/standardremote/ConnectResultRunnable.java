/*
 * Applies one connection attempt's result to the activity and the device list, in whatever thread
 * the runnable is posted to. resultCode picks the branch. 2 records the device name, marks its row
 * connected, saves the device type and starts upload preparation. 0 marks the row as a connect
 * error. 1 only saves the device type.
 */
package com.elnotra.standardremote;

import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BlueDevice;
import com.elnotra.dev.DeviceType;
import com.elnotra.util.BlueConnectUtil;

final class ConnectResultRunnable implements Runnable {
    final StandardRemoteActivity activity;
    final Object result;
    final int resultCode;

    ConnectResultRunnable(StandardRemoteActivity activity, Object result, int resultCode) {
        this.activity = activity;
        this.result = result;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        // A null result changes nothing for any result code.
        if (result != null) {
            // The result must be a BlueDevice; any other type throws ClassCastException before any
            // branch runs.
            final BlueDevice device = (BlueDevice) result;
            if (resultCode == 1) {
                BlueConnectUtil.saveDeviceType(IControlApplication.getInstance().getApplicationContext(), "yaoyao");
            }
            if (resultCode == 2) {
                RemoteStandardStore.getInstance(activity.getApplicationContext()).addName(device.name);
                activity.adapter.setStateForDevice(device, ConnectState.CONTECTED);
                // Only in standard mode is the device type switched before the application-wide
                // standard-mode flag is cleared.
                if (activity.standardMode) {
                    activity.selectDeviceType(DeviceType.BLUE_STD);
                    IControlApplication.setStandardMode(false);
                }
                Toast.makeText(activity, R.string.standard_remote_contect_ok, Toast.LENGTH_SHORT).show();
                BlueConnectUtil.saveDeviceType(IControlApplication.getInstance().getApplicationContext(), "yaoyao");
                // Upload preparation runs last, after the row already shows connected and the
                // device type has been saved.
                activity.prepareUpload(device);
            }
            if (resultCode == 0) {
                activity.adapter.setStateForDevice(device, ConnectState.CONTECTERROR);
                Toast.makeText(activity, R.string.standard_remote_contect_error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
