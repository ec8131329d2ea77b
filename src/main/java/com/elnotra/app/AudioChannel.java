package com.elnotra.app;

/**
 * The audio channel that carries the infrared signal of an audio-jack emitter. LEFT means the
 * channels are swapped.
 */
public enum AudioChannel {
	LEFT,
	RIGHT
}
