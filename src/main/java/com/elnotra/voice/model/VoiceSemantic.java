package com.elnotra.voice.model;

import com.ixtetro.IJsonable;

/**
 * The semantic part of a voice result; its slots bind to VoiceInfo by name.
 */
public final class VoiceSemantic implements IJsonable {

	private VoiceInfo slots;

	public final VoiceInfo getSlots() {
		return slots;
	}

	public final void setSlots(VoiceInfo slots) {
		this.slots = slots;
	}
}
