package com.ixtetro.icontrol.entity.remote;

/**
 * The function of a remote key. The int value is the key type code that the IR library, the
 * match requests (next_key, key marks) and the voice commands use; fastjson writes the name.
 */
public enum KeyType {
	power(800),
	power_second(801),
	zero(802),
	one(803),
	two(804),
	three(805),
	four(806),
	five(807),
	six(808),
	seven(809),
	eight(810),
	nine(811),
	ten_plus(812),
	digital(813),
	vol_up(814),
	vol_down(815),
	channel_up(816),
	channel_down(817),
	mute(818),
	menu(819),
	menu_ok(820),
	menu_up(821),
	menu_down(822),
	menu_left(823),
	menu_right(824),
	menu_exit(825),
	back(826),
	look_back(827),
	previous(828),
	next(829),
	forward(830),
	rewind(831),
	pause(832),
	stop(833),
	top(834),
	bottom(835),
	continue_up(836),
	continue_down(837),
	continue_left(838),
	continue_right(839),
	reset(840),
	video(841),
	language(842),
	sound_channel(843),
	screen(844),
	subtitles(845),
	title(846),
	freeze(847),
	standard(848),
	d_zoom_up(849),
	d_zoom_down(850),
	shutter_one(851),
	head_shaking(852),
	wind_class(853),
	wind_velocity(854),
	mode(855),
	wind_amount(856),
	wind_horizontal(857),
	wind_vertical(858),
	temp_up(859),
	temp_down(860),
	air_time(861),
	air_wind_direct(862),
	air_quick_hot(863),
	air_quick_cool(864),
	air_aid_hot(865),
	air_anion(866),
	air_comfort(867),
	air_flash_air(868),
	air_light(869),
	air_power_saving(870),
	air_sleep(871),
	air_super(872),
	air_temp_display(873),
	air_wet(874),
	memorykey(875),
	memorykey_one(876),
	memorykey_two(877),
	base_oval(878),
	base_oval_blue(879),
	base_oval_cyan(880),
	base_oval_green(881),
	base_oval_orange(882),
	base_oval_purple(883),
	base_oval_red(884),
	base_oval_yellow(885),
	base_round(886),
	base_square(887),
	Custom(888),
	Favorites(889),
	Numbers(890);

	private final int value;

	KeyType(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}

	/**
	 * Returns null for a code that no key type has.
	 */
	public static KeyType fromValue(int value) {
		for (KeyType type : values()) {
			if (type.value == value) {
				return type;
			}
		}
		return null;
	}
}
