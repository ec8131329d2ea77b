/*
 * When a timer row's time field loses focus, parses its text as a long and stores it as the task's
 * at value.
 */
package com.ixtetro.plug.test;

import android.view.View;

import com.ixtetro.plug.data.PlugTimerSchedule;

final class TimeFocusListener implements View.OnFocusChangeListener 
{
	final TimerTaskAdapter adapter;
	private final PlugTimerSchedule task;
	private final TimerRowHolder row;

	TimeFocusListener(TimerTaskAdapter adapter, PlugTimerSchedule task, TimerRowHolder row) 
	{
		this.adapter = adapter;
		this.task = task;
		this.row = row;
	}

	@Override
	public final void onFocusChange(View arg0, boolean hasFocus)
	{
		if(!hasFocus)
		{
			try
			{
				// Any parse failure is swallowed, so text like "abc" leaves the task's previous
				// value, e.g. 10, in place.
				task.setAt(Long.valueOf(row.timeEdit.getText().toString()));
			}
			catch(Exception e)
			{
				
			}
		}
	}
	
}
