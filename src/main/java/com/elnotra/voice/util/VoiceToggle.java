/*
 * Callback that SpeechDialog implements and passes to VoiceView to start or stop listening.
 */
package com.elnotra.voice.util;

public interface VoiceToggle {
   void toggleListening();
}
