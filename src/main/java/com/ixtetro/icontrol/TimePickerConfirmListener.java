/*
 * Confirms the hour and minute picker dialog by writing the selected texts as hour:minute into the
 * timer config activity's on-time text or off-time text, as chosen by isStart.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.widget.PickerView;

final class TimePickerConfirmListener implements DialogInterface.OnClickListener 
{
	TimePickerConfirmListener(IxtetroWifiPlugTimerTaskConfigActivity activity, PickerView hourPickerView, PickerView minutePickerView, boolean isStart) {
		this.activity = activity;
		this.hourPicker = hourPickerView;
		this.minutePicker = minutePickerView;
		this.isStart = isStart;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
		String hour = hourPicker.getSelectedText();
		String minute = minutePicker.getSelectedText();
		if(isStart)
		{
			// The texts are joined as given, so selections 07 and 30 give 07:30; nothing here pads
			// them or checks their range.
			activity.onTimeText.setText(hour+":"+minute);
		}
		else
		{
			activity.offTimeText.setText(hour+":"+minute);
		}
	}
	
	private final IxtetroWifiPlugTimerTaskConfigActivity activity;
	private final PickerView hourPicker;
	private final PickerView minutePicker;
	private final boolean isStart;
}
