package com.ixtetro.airadvancedset;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixtetro.icontrol.entity.remote.air.AirMode;

/**
 * Auto, dry and wind modes send no temperature, so the temperature spinner is off for them.
 */
final class ModeSelectedListener implements AdapterView.OnItemSelectedListener {
	private final AIRAdvanceSetActivity activity;
	private final View temperature;

	ModeSelectedListener(AIRAdvanceSetActivity activity, View temperature) {
		this.activity = activity;
		this.temperature = temperature;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The closed spinner's text follows the remote's style, so it stays readable.
		if (view instanceof TextView) {
			((TextView) view).setTextColor(activity.blackStyle ? Color.WHITE : Color.BLACK);
		}
		AirMode mode = AddClickListener.MODES[position];
		temperature.setEnabled(mode != AirMode.AUTO && mode != AirMode.DRY && mode != AirMode.WIND);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
