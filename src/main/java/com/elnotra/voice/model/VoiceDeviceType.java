/*
 * Lists device kinds, each with an integer code. fromCode maps a code back to a constant, and
 * toString gives a localized label taken from the application context's string resources.
 */
package com.elnotra.voice.model;

import android.content.Context;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;

public enum VoiceDeviceType {
	tv(1), air_conditioner(2), fan(3), projector(4), STB(5), DVx_VCx_CD_AV(6), camera(
			7), ir_switch(8), amplifier(9), IPTV(10), OttBox(11), other(-1), ALL(
			-1000);

	private final int code;

	private VoiceDeviceType(int code) {
		this.code = code;
	}

	/**
	 * Any code other than 1 to 11 maps to other, including -1 and -1000. As a result, ALL is never
	 * returned from a code.
	 */
	public static VoiceDeviceType fromCode(int code) {
		switch (code) {
		case 1:
			return tv;
		case 2:
			return air_conditioner;
		case 3:
			return fan;
		case 4:
			return projector;
		case 5:
			return STB;
		case 6:
			return DVx_VCx_CD_AV;
		case 7:
			return camera;
		case 8:
			return ir_switch;
		case 9:
			return amplifier;
		case 10:
			return IPTV;
		case 11:
			return OttBox;
		default:
			return other;
		}
	}

	@Override
	public final String toString() {
		// Labels come from resources, so the text follows the device locale and needs the
		// application context to be available.
		Context context = IControlApplication.getAppContext();
		switch (this) {
		case tv:
			return context.getString(R.string.voice_tv);
		case air_conditioner:
			return context.getString(R.string.voice_air_conditioner);
		case fan:
			return context.getString(R.string.voice_fan);
		case projector:
			return context.getString(R.string.voice_projector);
		case STB:
			return context.getString(R.string.voice_stb);
		case DVx_VCx_CD_AV:
			return context.getString(R.string.voice_dvd);
		case camera:
			return context.getString(R.string.voice_camera);
		case ir_switch:
			return context.getString(R.string.voice_ir_switch);
		case amplifier:
			return context.getString(R.string.voice_amplifier);
		case IPTV:
			return context.getString(R.string.voice_iptv);
		case OttBox:
			return context.getString(R.string.voice_ottbox);
		// Both other and ALL fall through to this shared label.
		default:
			return context.getString(R.string.voice_other);
		}

	}
}
