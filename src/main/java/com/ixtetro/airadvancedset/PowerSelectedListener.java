package com.ixtetro.airadvancedset;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.assistant.icontrol.R;

/**
 * A power-off state has no mode, wind or temperature, so those spinners are off for it.
 */
final class PowerSelectedListener implements AdapterView.OnItemSelectedListener {
	private final AIRAdvanceSetActivity activity;

	PowerSelectedListener(AIRAdvanceSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The closed spinner's text follows the remote's style, so it stays readable.
		if (view instanceof TextView) {
			((TextView) view).setTextColor(activity.blackStyle ? Color.WHITE : Color.BLACK);
		}
		boolean on = position == 0;
		activity.findViewById(R.id.air_advanced_add_mode).setEnabled(on);
		activity.findViewById(R.id.air_advanced_add_windamount).setEnabled(on);
		activity.findViewById(R.id.air_advanced_add_temp).setEnabled(on);
		if (on) {
			// Let the mode's own rule decide whether temperature applies.
			AdapterView<?> mode = (AdapterView<?>) activity.findViewById(R.id.air_advanced_add_mode);
			AdapterView.OnItemSelectedListener modeListener = mode.getOnItemSelectedListener();
			if (modeListener != null && mode.getSelectedItemPosition() != AdapterView.INVALID_POSITION) {
				modeListener.onItemSelected(mode, mode.getSelectedView(), mode.getSelectedItemPosition(), mode.getSelectedItemId());
			}
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
