package com.elnotra.view.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.assistant.icontrol.R;

/**
 * Swaps the parent's container over to its WifiPlugLoginFragment. The fragment is created on the
 * first click and reused after that.
 */
final class ConfigWifiClickListener implements View.OnClickListener {

	final ProbeResultFragment fragment;

	ConfigWifiClickListener(ProbeResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (((WifiDeviceProbeFragment) fragment.getParentFragment()).wifiConfigFragment == null)
			((WifiDeviceProbeFragment) fragment.getParentFragment()).wifiConfigFragment = new WifiPlugLoginFragment();

		// Committed allowing state loss, so a click after the state is saved swaps fragments
		// instead of throwing.
		WifiPlugLoginFragment fragemnt = ((WifiDeviceProbeFragment) fragment.getParentFragment()).wifiConfigFragment;
		((WifiDeviceProbeFragment) fragment.getParentFragment()).fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).replace(R.id.layout_wifi_config_and_probe, fragemnt).commitAllowingStateLoss();
	}
}
