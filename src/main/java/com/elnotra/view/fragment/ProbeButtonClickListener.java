/*
 * Starts a fresh general Bluetooth search when the probe button is tapped, or opens Bluetooth
 * settings first if needed. It runs the same steps as ProbeHandler's message 1.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.dev.IxtetroBlueStd;

final class ProbeButtonClickListener implements View.OnClickListener {

	final StandardProbeFragment fragment;

	ProbeButtonClickListener(StandardProbeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// If Bluetooth is off and requestEnable returns true, only the settings screen opens and
		// no scan starts.
		if (!BluetoothUtil.isEnabled() && BluetoothUtil.requestEnable(fragment.getActivity()))
			BluetoothUtil.openSettings(fragment.getActivity());
		else {
			// Clearing lastTarget makes DeviceFoundRunnable list every device found, not just one
			// name.
			fragment.deviceFound = false;
			fragment.lastTarget = null;
			fragment.adapter.resetStates();
			fragment.probeButton.setBackgroundResource(R.drawable.img_wifi_probing);
			fragment.probeButton.startAnimation(fragment.probeAnimation);
			fragment.probeButton.setEnabled(false);
			fragment.stateText.setText(R.string.searching);
			// The running scan is stopped before the list is cleared and the scan is reset and
			// restarted. The fragment is the listener, so found devices come back through
			// onDeviceFound.
			IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).stopScan();
			fragment.getActivity().sendBroadcast(new Intent("intent_action_check_devices_request"));
			fragment.adapter.clearItems();
			IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).resetScan();
			IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).startScan(10, fragment);
		}
	}
}
