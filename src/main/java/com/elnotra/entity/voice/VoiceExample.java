package com.elnotra.entity.voice;

/**
 * A sample voice command the voice dialog shows as a hint.
 */
public class VoiceExample {

	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
