/*
 * Stores the repeat spinner's position as the timer task's repeat mode through
 * RepeatMode.fromValue; getView selects by getType().getValue(), so the position and the mode's
 * value share one numbering.
 */
package com.ixtetro.plug.test;

import android.view.View;
import android.widget.AdapterView;

import com.ixtetro.plug.data.PlugTimerSchedule;
import com.ixtetro.plug.data.RepeatMode;

final class TypeSelectListener implements AdapterView.OnItemSelectedListener 
{
	final TimerTaskAdapter adapter;
	private final PlugTimerSchedule task;

	TypeSelectListener(TimerTaskAdapter adapter, PlugTimerSchedule task) 
	{
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int resId, long arg3)
	{
		task.setType(RepeatMode.fromValue(resId));
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0)
	{
	}
}
