/*
 * First result step of the PlugConnectThread chain. On error code 0, it copies the device's name,
 * MAC, IP, serial and version into the thread's WifiPlug. It then asks the same communicator for
 * the plug status, whose callback sends the final message. On failure it sends message 2 at once
 * with the plug as obj, setting the plug's state to 3 for code 1002 or to 0 for anything else.
 */
package com.elnotra.view.fragment;

import android.os.Message;
import android.util.Log;

import com.iot.api.DeviceInfoCallback;
import com.ixtetro.plug.data.PlugDevice;

final class PlugConnectCallback extends DeviceInfoCallback {

	final PlugConnectThread connectThread;

	PlugConnectCallback(PlugConnectThread plugconnectthread) {
		connectThread = plugconnectthread;
	}

	@Override
	public final void onResult(int errcode, PlugDevice plugDevice) {
		if (errcode == 0) {
			connectThread.plug.setName(plugDevice.getName());
			connectThread.plug.setMac(plugDevice.getMac());
			connectThread.plug.setIp(plugDevice.getIp());
			connectThread.plug.setSn(plugDevice.getSn());
			connectThread.plug.setVersion(plugDevice.getVersion());
			Log.e("插座",
					(new StringBuilder("设备名称：")).append(plugDevice.getName())
							.append("----设备信息：")
							.append(plugDevice.getToken()).toString());

			connectThread.plugConnector
					.getStatus(new PlugStatusCallback(this));
		} else if (errcode == 1002) {
			Message msgTimeout = new Message();
			msgTimeout.what = 2;
			connectThread.plug.setState(3);
			msgTimeout.obj = connectThread.plug;
			connectThread.handler.sendMessage(msgTimeout);

		} else {
			Message msgFailed = new Message();
			msgFailed.what = 2;
			connectThread.plug.setState(0);
			msgFailed.obj = connectThread.plug;
			connectThread.handler.sendMessage(msgFailed);
		}

	}
}
