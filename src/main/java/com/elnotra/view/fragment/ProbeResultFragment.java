/*
 * Inflates the Wi-Fi plug probe result screen and keeps its info layout, failure notice, name and
 * MAC text views and add button in package fields. The config button gets a
 * ConfigWifiClickListener, which replaces the parent fragment's container with the Wi-Fi login
 * fragment. The lifecycle overrides only log. The listener casts getParentFragment() to
 * WifiDeviceProbeFragment, so this fragment is meant to be nested in one.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.util.Logger;

public class ProbeResultFragment extends Fragment
{

	/**
	 * The full class name serves as the log tag for each debug line below.
	 */
	private static final String TAG = ProbeResultFragment.class.getName();

	View wifiPlugInfoLayout;

	View probeFailedLayout;

	Button addButton;

	TextView nameView;

	TextView macView;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		Logger.debug(TAG, "ProbeResultFragment......onAttach.........activity = " + activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Logger.debug(TAG, "ProbeResultFragment.........onCreate................................");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Logger.debug(TAG, "ProbeResultFragment...onCreateView..........container = " + container);

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View zCentorView = inflater.inflate(R.layout.fragment_wifiplug_probe_result, container, false);

		wifiPlugInfoLayout = zCentorView.findViewById(R.id.rlayout_wifiplug_info);

		probeFailedLayout = zCentorView.findViewById(R.id.rlayout_probe_failed_notice);

		nameView = (TextView) zCentorView.findViewById(R.id.txtview_wifiplug_name);
		macView = (TextView) zCentorView.findViewById(R.id.txtview_wifiplug_mac);

		// The listener reads the parent fragment at click time, not here, so it sees the parent's
		// current wifiConfigFragment.
		zCentorView.findViewById(R.id.btn_confgi_wifi).setOnClickListener(new ConfigWifiClickListener(ProbeResultFragment.this));
		addButton = (Button) zCentorView.findViewById(R.id.btn_wifiplug_add);
		return zCentorView;
	}

}
