/*
 * Writes the switch spinner's choice into a timer task's action id, turning the position into an
 * id through TimerTaskAdapter.getItemId.
 */
package com.ixtetro.plug.test;

import android.view.View;
import android.widget.AdapterView;

import com.ixtetro.plug.data.PlugTimerSchedule;

final class ActionIdSelectListener implements AdapterView.OnItemSelectedListener 
{
	final TimerTaskAdapter adapter;
	private final PlugTimerSchedule task;
	
	ActionIdSelectListener(TimerTaskAdapter adapter, PlugTimerSchedule task) 
	{
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int resId, long arg3)
	{
		// Positions past 2 give id 0; the spinner's own id argument is always 0 because
		// StringArrayAdapter returns 0.
		task.getAction().setId((int)adapter.getItemId(resId));
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0)
	{
	}
}
