/*
 * Mirrors a timer row's enable check box into its task as 1 for checked and 0 for unchecked, the
 * form getView compares against 1.
 */
package com.ixtetro.plug.test;

import android.widget.CompoundButton;

import com.ixtetro.plug.data.PlugTimerSchedule;

final class EnableCheckListener implements CompoundButton.OnCheckedChangeListener 
{
	final TimerTaskAdapter adapter;
	private final PlugTimerSchedule task;
	
	EnableCheckListener(TimerTaskAdapter adapter, PlugTimerSchedule task) 
	{
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public final void onCheckedChanged(CompoundButton cb, boolean checked)
	{
		task.setEnable(checked?1:0);
	}
	
}
