/*
 * Opens the birthday selection dialog when its view is clicked. It inflates a layout holding a
 * DatePicker and starts the picker at the activity's stored birthday, or at today when none is
 * set. It wires the ok and cancel buttons to BirthdayConfirmListener and BirthdayCancelListener,
 * which reach the screen through this listener's activity field.
 */
package com.ixtetro.icontrol;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.entity.DialogBuilder;

final class BirthdayPickerClickListener extends BaseClickListener {

	BirthdayPickerClickListener(TiQiaRegistActivity activity){this.activity = activity;}
	
	@Override
	public final void onViewClick(View v) 
	{
		DialogBuilder dialogBuilder = new DialogBuilder(activity);
		
		LayoutInflater inflater = activity.getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_register_select_birthday, null);
		final DatePicker datePicker = (DatePicker)layout.findViewById(R.id.datepicker_birthday);
		
		final java.util.Calendar calendar = java.util.Calendar.getInstance();
		if(activity.birthday != null)
		{
			calendar.setTime(activity.birthday);
		}

		datePicker.init(calendar.get(java.util.Calendar.YEAR), calendar
				.get(java.util.Calendar.MONTH), calendar
				.get(java.util.Calendar.DAY_OF_MONTH), new BirthdayChangedListener(this));

		dialogBuilder.setTitleRes(R.string.txt_register_user_birthday_title);
		dialogBuilder.setCustomView(layout);
		dialogBuilder.setPositiveButtonRes(R.string.public_ok, new BirthdayConfirmListener(this , datePicker));
		dialogBuilder.setNegativeButtonRes(R.string.public_cancel, new BirthdayCancelListener(this));
		dialogBuilder.create().show();
	
	}
	/**
	 * Package-visible so the confirm listener can write the chosen birthday and its text back to
	 * the registration screen.
	 */
	final TiQiaRegistActivity activity;
}
