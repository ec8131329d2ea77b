/*
 * Holds one air conditioner's settings as enum-valued bean properties, each with a plain getter
 * and setter and a default set when the object is made. LocalIrDb.encodeAir turns a state into a
 * PD48 frame, and it reads only power, mode, sleep, temperature and fan speed. The other functions
 * are stored and carried along but never reach the emitted code. Setters take any value, including
 * null, but encodeAir needs non-null mode, temperature and fan speed.
 */
package com.ixtetro.icontrol.entity.remote.air;

import com.ixtetro.IJsonable;

/**
 * The last state sent to an air conditioner remote: the IR code of an AC key depends on it.
 * SceneManager keeps one per remote id and stores the map as JSON, so each field is a bean
 * property. A new state is off, in auto mode at 26 degrees with every extra function off.
 */
public class AcRemoteState implements IJsonable {

	/**
	 * encodeAir sets bit 7 of the state byte when this is POWER_ON. LocalIrDb.getKeys switches it
	 * on only for the power key, so that key's default code turns the unit on.
	 */
	private PowerState power = PowerState.POWER_OFF;
	/**
	 * encodeAir shifts the mode's value into bits 4 to 6 of the state byte, so WIND (4) gives
	 * 0x40.
	 */
	private AirMode mode = AirMode.AUTO;
	/**
	 * encodeAir puts the degrees less 16 into the high nibble of the temperature byte. The default
	 * T26 gives (26 - 16) << 4 = 0xA0.
	 */
	private AcTemperature temp = AcTemperature.T26;
	/**
	 * encodeAir masks the value to two bits for bits 0 to 1 of the state byte. AUTO (3) gives
	 * 0x03, so the default state with power off and a zero timer encodes as state byte 0x03.
	 */
	private WindAmount wind_amount = WindAmount.AUTO;
	/**
	 * This and the fields below, except sleep, are not read by encodeAir and do not change the
	 * code sent.
	 */
	private WindDirection wind_direction = WindDirection.AUTO;
	private HorizonState wind_hoz = HorizonState.HOZ_OFF;
	private VerticalState wind_ver = VerticalState.VER_OFF;
	private TimeState time = TimeState.TIME_OFF;
	private TempDisplayState temp_display = TempDisplayState.DISPLAY_NONE;
	private AnionState anion = AnionState.ANION_OFF;
	private ComfortState comfort = ComfortState.COMFORT_OFF;
	private FlashState flash_air = FlashState.FLASH_OFF;
	private HotState hot = HotState.AIDHOT_OFF;
	private LightState light = LightState.LIGHT_OFF;
	private MuteState mute = MuteState.MUTE_OFF;
	private PowerSavingState power_saving = PowerSavingState.POWER_SAVING_OFF;
	/**
	 * encodeAir sets bit 3 of the state byte when this is SLEEP_ON.
	 */
	private SleepState sleep = SleepState.SLEEP_OFF;
	private SuperModeState super_mode = SuperModeState.SUPER_OFF;
	private WetState wet = WetState.WET_OFF;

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

	public AcTemperature getTemp() {
		return temp;
	}

	public void setTemp(AcTemperature temp) {
		this.temp = temp;
	}

	/**
	 * The underscore getter and setter names give the bean property the same name as the field, so
	 * the stored JSON keys match the field names.
	 */
	public WindAmount getWind_amount() {
		return wind_amount;
	}

	public void setWind_amount(WindAmount wind_amount) {
		this.wind_amount = wind_amount;
	}

	public WindDirection getWind_direction() {
		return wind_direction;
	}

	public void setWind_direction(WindDirection wind_direction) {
		this.wind_direction = wind_direction;
	}

	public HorizonState getWind_hoz() {
		return wind_hoz;
	}

	public void setWind_hoz(HorizonState wind_hoz) {
		this.wind_hoz = wind_hoz;
	}

	public VerticalState getWind_ver() {
		return wind_ver;
	}

	public void setWind_ver(VerticalState wind_ver) {
		this.wind_ver = wind_ver;
	}

	public TimeState getTime() {
		return time;
	}

	public void setTime(TimeState time) {
		this.time = time;
	}

	public TempDisplayState getTemp_display() {
		return temp_display;
	}

	public void setTemp_display(TempDisplayState temp_display) {
		this.temp_display = temp_display;
	}

	public AnionState getAnion() {
		return anion;
	}

	public void setAnion(AnionState anion) {
		this.anion = anion;
	}

	public ComfortState getComfort() {
		return comfort;
	}

	public void setComfort(ComfortState comfort) {
		this.comfort = comfort;
	}

	public FlashState getFlash_air() {
		return flash_air;
	}

	public void setFlash_air(FlashState flash_air) {
		this.flash_air = flash_air;
	}

	public HotState getHot() {
		return hot;
	}

	public void setHot(HotState hot) {
		this.hot = hot;
	}

	public LightState getLight() {
		return light;
	}

	public void setLight(LightState light) {
		this.light = light;
	}

	public MuteState getMute() {
		return mute;
	}

	public void setMute(MuteState mute) {
		this.mute = mute;
	}

	public PowerSavingState getPower_saving() {
		return power_saving;
	}

	public void setPower_saving(PowerSavingState power_saving) {
		this.power_saving = power_saving;
	}

	public SleepState getSleep() {
		return sleep;
	}

	public void setSleep(SleepState sleep) {
		this.sleep = sleep;
	}

	public SuperModeState getSuper_mode() {
		return super_mode;
	}

	public void setSuper_mode(SuperModeState super_mode) {
		this.super_mode = super_mode;
	}

	public WetState getWet() {
		return wet;
	}

	public void setWet(WetState wet) {
		this.wet = wet;
	}

}
