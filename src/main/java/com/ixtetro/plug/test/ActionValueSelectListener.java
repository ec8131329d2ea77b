/*
 * Stores the operation spinner's selected position as the timer task's action value;
 * TimerTaskAdapter.getView reads that value back as the position to select.
 */
package com.ixtetro.plug.test;

import android.view.View;
import android.widget.AdapterView;

import com.ixtetro.plug.data.PlugTimerSchedule;

final class ActionValueSelectListener implements AdapterView.OnItemSelectedListener 
{
	final TimerTaskAdapter adapter;
	private final PlugTimerSchedule task;
	
	ActionValueSelectListener(TimerTaskAdapter adapter, PlugTimerSchedule task) 
	{
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int resId, long arg3)
	{
		// The value is the raw position, e.g. choosing the second entry stores 1.
		task.getAction().setValue(resId);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0)
	{
	}
}
