/*
 * When add is tapped, builds one item from the four spinners' positions, appends it to the
 * activity's send list, stores the list under the scene id and redraws it. The mode and wind
 * spinner positions index MODES and WINDS, so those arrays must follow the spinners' item order.
 */
package com.ixtetro.airadvancedset;

import android.view.View;
import android.widget.Spinner;

import com.elnotra.util.SceneManager;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.entity.remote.air.AcTemperature;
import com.ixtetro.icontrol.entity.remote.air.AirMode;
import com.ixtetro.icontrol.entity.remote.air.PowerState;
import com.ixtetro.icontrol.entity.remote.air.WindAmount;

/**
 * Adds the state chosen on the four spinners to the list and stores the list.
 */
final class AddClickListener implements View.OnClickListener {
	/** The mode spinner's order: auto, cold, warm, wind, drying. */
	static final AirMode[] MODES = {AirMode.AUTO, AirMode.COOL, AirMode.HOT, AirMode.WIND, AirMode.DRY};
	/** The wind spinner's order: auto, then the fan levels; the state holds three levels. */
	static final WindAmount[] WINDS = {WindAmount.AUTO, WindAmount.LEVEL_1, WindAmount.LEVEL_2, WindAmount.LEVEL_3, WindAmount.LEVEL_3};

	private final AIRAdvanceSetActivity activity;
	private final Spinner power;
	private final Spinner mode;
	private final Spinner windAmount;
	private final Spinner temperature;

	AddClickListener(AIRAdvanceSetActivity activity, Spinner power, Spinner mode, Spinner windAmount, Spinner temperature) {
		this.activity = activity;
		this.power = power;
		this.mode = mode;
		this.windAmount = windAmount;
		this.temperature = temperature;
	}

	@Override
	public final void onClick(View v) {
		AirAdvanceItem item = new AirAdvanceItem();
		// The item carries the remote found for the scene id.
		item.setRemote(SceneManager.getInstance().getRemoteById(activity.sceneId));
		// Position 0 means on, and any other position means off.
		item.setPower(power.getSelectedItemPosition() == 0 ? PowerState.POWER_ON : PowerState.POWER_OFF);
		item.setMode(MODES[mode.getSelectedItemPosition()]);
		// Positions 3 and 4 both map to LEVEL_3.
		item.setWind_amount(WINDS[windAmount.getSelectedItemPosition()]);
		// Temperatures start at 16: position 0 gives 16 and position 10 gives 26.
		item.setTemp(AcTemperature.fromValue(16 + temperature.getSelectedItemPosition()));
		// The shown texts are kept beside the enums so the rows can display them without
		// converting back.
		item.setPower_state((String) power.getSelectedItem());
		item.setMode_state((String) mode.getSelectedItem());
		item.setAmount_state((String) windAmount.getSelectedItem());
		item.setTemp_state((String) temperature.getSelectedItem());
		activity.sendList.add(item);
		// The list is saved after each add rather than on leaving the screen.
		UserManager.setSendList(activity.sceneId, activity.sendList);
		activity.adapter.notifyDataSetChanged();
	}
}
