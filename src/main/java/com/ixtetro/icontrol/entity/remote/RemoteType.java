package com.ixtetro.icontrol.entity.remote;

import java.util.ArrayList;
import java.util.List;

/**
 * The machine type of a remote. The codes are the ones the voice slots (machineType) and the
 * IR library use: 1 tv to 11 OttBox, -1 for any other machine.
 */
public enum RemoteType {
	tv(1),
	air_conditioner(2),
	fan(3),
	projector(4),
	STB(5),
	DVx_VCx_CD_AV(6),
	camera(7),
	ir_switch(8),
	amplifier(9),
	IPTV(10),
	OttBox(11),
	other(-1);

	private final int value;

	RemoteType(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}

	/**
	 * An unknown code gives other.
	 */
	public static RemoteType fromValue(int value) {
		for (RemoteType type : values()) {
			if (type.value == value) {
				return type;
			}
		}
		return other;
	}

	/**
	 * The machine types an infrared remote can be made for, in display order. OttBox is driven
	 * over wifi and is left out.
	 */
	public static List<RemoteType> all() {
		List<RemoteType> types = new ArrayList<RemoteType>();
		for (RemoteType type : values()) {
			if (type != OttBox) {
				types.add(type);
			}
		}
		return types;
	}
}
