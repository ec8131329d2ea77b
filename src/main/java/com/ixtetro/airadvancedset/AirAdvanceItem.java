/*
 * A plain bean for one replay step: the remote, four state enums and four display texts, with
 * getters and setters in matching pairs. Bean-based JSON mapping takes its property names from the
 * accessors, so renaming one changes the keys of the stored list.
 */
package com.ixtetro.airadvancedset;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.air.AcTemperature;
import com.ixtetro.icontrol.entity.remote.air.AirMode;
import com.ixtetro.icontrol.entity.remote.air.PowerState;
import com.ixtetro.icontrol.entity.remote.air.WindAmount;

/**
 * One air-conditioner state of a replay list: the remote it is sent with, the state, and the
 * texts the list shows for it. Stored as JSON by UserManager.
 */
public class AirAdvanceItem {
	/**
	 * Set to the scene id's remote when the item is added.
	 */
	private Remote remote;
	/**
	 * The enums hold the state to send, while the *_state fields hold the spinner texts shown for
	 * it, so both sets must be filled together.
	 */
	private PowerState power;
	private AirMode mode;
	/**
	 * LEVEL_3 can come from either of the wind spinner's last two positions, while amount_state
	 * keeps the text actually chosen.
	 */
	private WindAmount wind_amount;
	private AcTemperature temp;
	private String power_state;
	private String mode_state;
	private String amount_state;
	private String temp_state;

	public Remote getRemote() {
		return remote;
	}

	public void setRemote(Remote remote) {
		this.remote = remote;
	}

	public PowerState getPower() {
		return power;
	}

	public void setPower(PowerState power) {
		this.power = power;
	}

	public AirMode getMode() {
		return mode;
	}

	public void setMode(AirMode mode) {
		this.mode = mode;
	}

	public WindAmount getWind_amount() {
		return wind_amount;
	}

	public void setWind_amount(WindAmount wind_amount) {
		this.wind_amount = wind_amount;
	}

	public AcTemperature getTemp() {
		return temp;
	}

	public void setTemp(AcTemperature temp) {
		this.temp = temp;
	}

	public String getPower_state() {
		return power_state;
	}

	public void setPower_state(String power_state) {
		this.power_state = power_state;
	}

	public String getMode_state() {
		return mode_state;
	}

	public void setMode_state(String mode_state) {
		this.mode_state = mode_state;
	}

	public String getAmount_state() {
		return amount_state;
	}

	public void setAmount_state(String amount_state) {
		this.amount_state = amount_state;
	}

	public String getTemp_state() {
		return temp_state;
	}

	public void setTemp_state(String temp_state) {
		this.temp_state = temp_state;
	}
}
