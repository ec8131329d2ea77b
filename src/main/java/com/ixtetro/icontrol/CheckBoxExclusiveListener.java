/*
 * Keeps the power and USB checkboxes on the timer config screen mutually exclusive: checking one
 * unchecks the other.
 */
package com.ixtetro.icontrol;

import android.widget.CompoundButton;

import com.assistant.icontrol.R;

final class CheckBoxExclusiveListener implements CompoundButton.OnCheckedChangeListener {
	final IxtetroWifiPlugTimerTaskConfigActivity activity;

	CheckBoxExclusiveListener(IxtetroWifiPlugTimerTaskConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// Only a check event acts. If the other box also uses this listener, the uncheck it
		// receives reports false and does nothing, so the two boxes cannot loop.
		if (isChecked) {
			int id = compoundButton.getId();
			switch (id) {
				case R.id.check_box_power: {
					activity.usbCheckBox.setChecked(false);
				}
				break;
				case R.id.check_box_Usb: {
					activity.powerCheckBox.setChecked(false);
				}
				break;
				default:
					break;
			}
		}
	}
}
