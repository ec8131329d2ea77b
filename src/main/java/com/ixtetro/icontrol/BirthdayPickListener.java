/*
 * Opens a date-picker dialog for the user's birthday on ActivityUser, starting from
 * activity.userInfo's birthday when one is set, and gives the picker to BirthdaySetListener, which
 * handles the OK button.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.DatePicker;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.entity.DialogBuilder;

import java.util.Calendar;

final class BirthdayPickListener extends BaseClickListener {
	final ActivityUser activity;
	BirthdayPickListener(ActivityUser user){
		activity = user;
	}
	@Override
	public final void onViewClick(View v) {
		DialogBuilder dialogBuilder = new DialogBuilder(activity);
		View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_register_select_birthday, null);
		final DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.datepicker_birthday);

		// With no stored birthday the picker keeps its own initial date.
		if (activity.userInfo.getBirthday() != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(activity.userInfo.getBirthday());
			// Calendar.MONTH is zero-based like DatePicker's month argument, so no shift is
			// needed; the null listener means the date is read only when OK is pressed.
			datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
		}
		dialogBuilder.setTitleRes(R.string.txt_register_user_birthday_title);
		dialogBuilder.setCustomView(dialogView);
		dialogBuilder.setPositiveButtonRes(R.string.public_ok, new BirthdaySetListener(this, datePicker));
		// A null listener means Cancel just closes the dialog.
		dialogBuilder.setNegativeButtonRes(R.string.public_cancel, null);
		dialogBuilder.create().show();
	}
}
