/*
 * Lists discovered Wi-Fi plug devices as one text row each, showing the device's MAC address, and
 * gives each row a PlugClickListener holding its position so a tap selects that plug.
 */
package com.ixtetro.plug.test;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtetro.plug.data.PlugWifiDevice;

import java.util.ArrayList;
import java.util.List;

final class PlugListAdapter extends BaseAdapter 
{
	final WifiPlugConfigActivity activity;
	/**
	 * Starts empty, so getCount returns 0 until plugs are added to this list.
	 */
	List<PlugWifiDevice> plugs = new ArrayList<>();

	private PlugListAdapter(WifiPlugConfigActivity activity) 
	{
		this.activity = activity;
	}

	PlugListAdapter(WifiPlugConfigActivity activity, byte marker) 
	{
		this(activity);
	}

	@Override
	public final int getCount() 
	{
		return plugs.size();
	}

	@Override
	public final Object getItem(int index) 
	{
		return plugs.get(index);
	}

	@Override
	public final long getItemId(int index) 
	{
		// Ids are the positions themselves.
		return index;
	}

	@Override
	public final View getView(int index, View view, ViewGroup parent) 
	{
		// A new TextView is built on every call; the recycled view passed in is not used.
		TextView plugView = new TextView(activity);
		plugView.setTextSize(20.0F);
		plugView.setPadding(20, 10, 20, 10);
		plugView.setTextColor(Color.parseColor("#FFB6C1"));
		plugView.setText("Find a plug,mac is :" + plugs.get(index).getMac());
		// Each row gets its own listener bound to its index.
		plugView.setOnClickListener(new PlugClickListener(this, index));
		return plugView;
	}

}
