/*
 * Handler given to the ProbeListAdapter. Message 1 starts a general Bluetooth search with the same
 * steps as the probe button: reset the found flag, target and states; animate and disable the
 * button; restart the scan with the fragment as listener.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.dev.IxtetroBlueStd;

final class ProbeHandler extends Handler {

	final StandardProbeFragment fragment;

	ProbeHandler(StandardProbeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Any other message code skips the switch and only reaches super.handleMessage.
		switch (msg.what) {
			// 开始搜索设备
			case 1:
	
				// When Bluetooth is off and requestEnable returns true, the settings screen opens
				// instead of a search.
				if (!BluetoothUtil.isEnabled() && BluetoothUtil.requestEnable(fragment.getActivity()))
					BluetoothUtil.openSettings(fragment.getActivity());
				else {
					fragment.deviceFound = false;
					fragment.lastTarget = null;
					fragment.adapter.resetStates();
					fragment.probeButton.setBackgroundResource(R.drawable.img_wifi_probing);
					fragment.probeButton.startAnimation(fragment.probeAnimation);
					fragment.probeButton.setEnabled(false);
					fragment.stateText.setText(R.string.searching);
					IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).stopScan();
					fragment.getActivity().sendBroadcast(new Intent("intent_action_check_devices_request"));
					fragment.adapter.clearItems();
					IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).resetScan();
					IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).startScan(10, fragment);
				}
				break;
		}
		super.handleMessage(msg);
	}
}
