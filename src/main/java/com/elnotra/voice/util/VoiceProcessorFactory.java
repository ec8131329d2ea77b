/*
 * Supplies VoiceProcessor instances, and each create call builds a new SpeechFactory.
 */
package com.elnotra.voice.util;

public final class VoiceProcessorFactory {
	public static VoiceProcessor create() {
		return new SpeechFactory();
	}
}
