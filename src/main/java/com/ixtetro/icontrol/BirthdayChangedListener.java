/*
 * Receives each date change from the birthday DatePicker while the dialog is open and only logs
 * the year, zero-based month and day; nothing is stored until the confirm button is pressed.
 */
package com.ixtetro.icontrol;

import android.widget.DatePicker;

import com.ixtetro.icontrol.util.Logger;

final class BirthdayChangedListener implements DatePicker.OnDateChangedListener 
{
	BirthdayChangedListener(BirthdayPickerClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
	{
		Logger.error("TiQiaRegistActivity", "onDateChanged..########...........year = "+year+" , month = "+monthOfYear+" , day = "+dayOfMonth);
	}
	
	private final BirthdayPickerClickListener clickListener;
}
