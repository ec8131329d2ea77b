/*
 * Pairs a play-type value with a display name. Only getName is transformed, through
 * PressTiming.convertText, while getPlaytype returns the raw value.
 */
package com.elnotra.tuzi.entity;

import com.elnotra.util.PressTiming;
import com.ixtetro.IJsonable;

public class TuziVideoPlayTypeBean implements IJsonable {
	public String playtype;
	public String name;
	public String getPlaytype() {
		return playtype;
	}
	public String getName() {
		return PressTiming.convertText(name);
	}
	public void setPlaytype(String playtype) {
		this.playtype = playtype;
	}
	public void setName(String name) {
		this.name = name;
	}
}
