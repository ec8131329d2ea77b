/*
 * Caches the widgets of one inflated timer row so TimerTaskAdapter.getView can reuse them through
 * the view's tag.
 */
package com.ixtetro.plug.test;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

public final class TimerRowHolder 
{
	final TimerTaskAdapter adapter;
	EditText timeEdit;
	Spinner typeSpinner;
	Spinner switchSpinner;
	Spinner opeSpinner;
	CheckBox enableBox;
		
	public TimerRowHolder(TimerTaskAdapter adapter) 
	{
		this.adapter = adapter;
	}
}
