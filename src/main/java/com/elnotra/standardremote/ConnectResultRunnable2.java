/*
 * Applies the outcome of a Bluetooth connect attempt on the manager screen, taking the device from
 * data and an outcome code from result. Code 1 only stores the device type. Code 2 records the
 * device name, marks it connected and may select it as the active device. Code 0 marks it failed
 * and returns the screen to the list panel. Nothing happens when data is null.
 */
package com.elnotra.standardremote;

import android.widget.Toast;
import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BlueDevice;
import com.elnotra.dev.DeviceType;
import com.elnotra.util.BlueConnectUtil;

final class ConnectResultRunnable2
    implements Runnable
{

    ConnectResultRunnable2(StandardRemoteManagerActivity standardremotemanageractivity, Object obj, int i)
    {
        activity = standardremotemanageractivity;
        data = obj;
        result = i;
    }

    @Override
    public final void run()
    {
        if (data != null)
        {
            BlueDevice bluedevice = (BlueDevice)data;
            if (result == 1)
                BlueConnectUtil.saveDeviceType(IControlApplication.getInstance().getApplicationContext(), "yaoyao");
            if (result == 2)
            {
                RemoteStandardStore.getInstance(activity.getApplicationContext()).addName(bluedevice.name);
                activity.remoteAdapter2.setStateByDevice(bluedevice, ConnectState.CONTECTED);
                // When contectBtAsDevice is set, a successful connection also reports the standard
                // Bluetooth device as selected and turns standard mode off in the application.
                if (activity.contectBtAsDevice)
                {
                    StandardRemoteManagerActivity.notifyDeviceSelected(activity, DeviceType.BLUE_STD);
                    IControlApplication.setStandardMode(false);
                }
                BlueConnectUtil.saveDeviceType(IControlApplication.getInstance().getApplicationContext(), "yaoyao");
                Toast.makeText(activity, R.string.standard_remote_contect_ok, Toast.LENGTH_SHORT).show();
            }
            if (result == 0)
            {
                activity.remoteAdapter2.setStateByDevice(bluedevice, ConnectState.CONTECTERROR);
                // 0 is View.VISIBLE, so the panels are only switched when the add panel is
                // showing; otherwise the list simply shows the error state.
                if (activity.addRemoteLayout.getVisibility() == 0)
                {
                    activity.addRemoteLayout.setVisibility(View.GONE);
                    activity.btLayout.setVisibility(View.VISIBLE);
                    activity.remoteAdapter2.notifyDataSetChanged();
                    activity.titleView.setText(R.string.standard_remote_manager);
                }
                Toast.makeText(activity, R.string.standard_remote_contect_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    final StandardRemoteManagerActivity activity;
    final Object data;
    final int result;
}
