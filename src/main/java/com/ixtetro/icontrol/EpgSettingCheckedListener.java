package com.ixtetro.icontrol;

import android.widget.CompoundButton;

import com.elnotra.util.UserManager;

/**
 * The EPG check box switches the programme guide on or off.
 */
final class EpgSettingCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final RoomConfigMainActivity activity;

	EpgSettingCheckedListener(RoomConfigMainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		UserManager.getInstance().setEpgEnabled(isChecked);
	}
}
