package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.GregorianCalendar;

/**
 * Takes the birthday picked on the account page; it is sent with the other edits.
 */
final class BirthdaySetListener implements DialogInterface.OnClickListener {
	final BirthdayPickListener parent;
	final DatePicker datePicker;

	BirthdaySetListener(BirthdayPickListener parent, DatePicker datePicker) {
		this.parent = parent;
		this.datePicker = datePicker;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// clearFocus commits a value typed into the picker's fields before it is read.
		datePicker.clearFocus();
		ActivityUser activity = parent.activity;
		activity.editBirthday = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth()).getTime();
		activity.birthdayView.setText(activity.dateFormat.format(activity.editBirthday));
		dialog.dismiss();
	}
}
