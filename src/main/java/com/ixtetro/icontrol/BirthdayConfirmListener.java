/*
 * Applies the date chosen in the birthday dialog: it reads the picker, stores the date on the
 * registration activity reached through the click listener, shows it as yyyy-MM-dd and closes the
 * dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

final class BirthdayConfirmListener implements DialogInterface.OnClickListener {
	
	BirthdayConfirmListener(BirthdayPickerClickListener clickListener, DatePicker datePicker) {
		this.clickListener = clickListener;
		this.datePicker = datePicker;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Clearing focus commits a value still being typed into the picker's fields before year,
		// month and day are read.
		datePicker.clearFocus();
		int year = datePicker.getYear();
		int month = datePicker.getMonth();
		int dayOfMonth = datePicker.getDayOfMonth();

		// DatePicker and GregorianCalendar both count months from zero, so the month passes
		// through unchanged; picker month 0 gives January.
		clickListener.activity.birthday
				= new GregorianCalendar(year, month, dayOfMonth)
						.getTime();
		if(clickListener.activity.dateFormat == null)
		{
			clickListener.activity.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		}
		clickListener.activity.txtview_register_user_birthday.setText(clickListener.activity.dateFormat.format(clickListener.activity.birthday));
		dialog.dismiss();
	}

	private final BirthdayPickerClickListener clickListener; 
	private final DatePicker datePicker;
}
