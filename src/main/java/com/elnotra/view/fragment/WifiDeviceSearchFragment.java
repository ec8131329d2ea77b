/*
 * Shows found Wi-Fi devices in a ListViewForScrollView backed by a WifiDeviceAdapter created in
 * onCreateView. updateDevices replaces the adapter's list and redraws it; before onCreateView the
 * adapter is null and updates are dropped. The help link is underlined, the help layout starts
 * hidden, and HelpClickListener handles taps on the link.
 */
package com.elnotra.view.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.view.fragment.WifiDeviceProbeFragment.WifiDevice;
import com.elnotra.widget.ListViewForScrollView;

import java.util.List;

public final class WifiDeviceSearchFragment extends Fragment
{
	ListViewForScrollView deviceListView;

	RelativeLayout helpLayout;

	WifiDeviceAdapter adapter;

	TextView helpView;

	public final void updateDevices(List<WifiDevice> devices)
	{
		// The list is copied into the adapter's own list, so later changes to the caller's list do
		// not show until the next call.
		if (adapter != null)
		{
			adapter.devices.clear();
			adapter.devices.addAll(devices);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_search_wifi_devices, null);
		deviceListView = (ListViewForScrollView) view.findViewById(R.id.list_wifi_devices);
		helpView = (TextView) view.findViewById(R.id.btn_help);
		// setFlags replaces the paint's flags with the underline flag alone.
		helpView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		helpLayout = (RelativeLayout) view.findViewById(R.id.layout_help);
		// The help layout is hidden until something in this package shows it.
		helpLayout.setVisibility(View.GONE);

		helpView.setOnClickListener(new HelpClickListener(WifiDeviceSearchFragment.this));
		adapter = new WifiDeviceAdapter(WifiDeviceSearchFragment.this);
		deviceListView.setAdapter(adapter);
		return view;
	}

}
