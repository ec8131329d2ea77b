/*
 * Receives the speech SDK's initialization result for the understander created in SpeechDialog;
 * only a nonzero code is logged, and nothing else reacts to it.
 */
package com.elnotra.voice.util;

import android.util.Log;

import com.iflytek.cloud.InitListener;

final class InitCallback implements InitListener {
   final SpeechDialog dialog;

   InitCallback(SpeechDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onInit(int error) {
      if (error != 0) {
         Log.d("SpeechRecognizerDialog", "SpeechRecognizer init() code = " + error);
      }

   }
}
