/*
 * When the value field of a sleep task row loses focus, parses its text as a byte, writes it into
 * byte 2 of the infrared wave's description, then stores the array back with setDesc.
 */
package com.ixtetro.plug.test;

import android.view.View;

import com.ixtetro.plug.data.InfraredWave;

final class DescFocusListener implements View.OnFocusChangeListener
{
	final SleepTaskAdapter owner;

	private final InfraredWave plug;

	private final EditTextHolder editHolder;

	DescFocusListener(SleepTaskAdapter owner, InfraredWave plug, EditTextHolder editHolder)
	{
		this.owner = owner;
		this.plug = plug;
		this.editHolder = editHolder;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus)
	{

		if (!hasFocus)
		{

			byte[] oDesc = plug.getDesc();

			try
			{
				// Byte.valueOf accepts only -128 to 127, so text like "200" or "abc" throws and
				// the method returns before setDesc, leaving byte 2 unchanged.
				oDesc[2] = Byte.valueOf(editHolder.valueEdit.getText().toString());
			}
			catch (NumberFormatException e)
			{
				return;
			}

			plug.setDesc(oDesc);
		}

	}
}
