/*
 * Shows an array of strings as plain text rows for the timer row spinners, building each view in
 * the timer adapter's activity.
 */
package com.ixtetro.plug.test;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public final class StringArrayAdapter extends BaseAdapter
{
	 final TimerTaskAdapter adapter;
	 String[] items;

	public StringArrayAdapter(TimerTaskAdapter adapter,final String[] items)
	{
		this.adapter = adapter;
		this.items=items;
	}

	public final int getCount()
	{
		return items.length;
	}
	public final Object getItem(int position)
	{
		return items[position];
	}

	public final long getItemId(int position)
	{
		// Every item has id 0, so the switch spinner's listener gets its id from
		// TimerTaskAdapter.getItemId instead.
		return 0;
	}
	public final View getView(int position, View view, ViewGroup group)
	{
		TextView textview=new TextView(adapter.activity);
		textview.setText(items[position]);
		return textview;
	}


}
