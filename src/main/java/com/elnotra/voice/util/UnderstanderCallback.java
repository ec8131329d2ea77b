/*
 * Receives the speech SDK's session callbacks for one SpeechDialog and maps them onto its UI.
 * Speech start and end switch the voice button and wait spinner. Volume feeds the button
 * animation, results go to handleResult, and errors become hints.
 */
package com.elnotra.voice.util;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;

import com.assistant.icontrol.R;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;

final class UnderstanderCallback implements SpeechUnderstanderListener {
   final SpeechDialog dialog;

   UnderstanderCallback(SpeechDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onBeginOfSpeech() {
      this.dialog.setVoiceActive(true);
   }
   
   @Override
   public final void onEndOfSpeech() {
      this.dialog.setVoiceActive(false);
      this.dialog.setWaiting(true);
      this.dialog.showHint("正在识别...");
   }
   
   @Override
   public final void onError(SpeechError error) {
      Log.d("SpeechRecognizerDialog", "onError Code： " + error.getErrorCode());
      this.dialog.setVoiceActive(false);
      this.dialog.setWaiting(false);
      int errorCode = error.getErrorCode();
      // Codes 20001 to 20003 get the network hint, and the dialog stays open for another try.
      if (errorCode >= 20001 && errorCode <= 20003) {
         this.dialog.showHint("网络连接异常，请检查您的网络");
      } else if (errorCode == 10118) {
         dialog.exampleView.setGravity(Gravity.LEFT);
         this.dialog.showHint(this.dialog.appContext.getResources().getString(R.string.permisson_denied_audio));
         this.dialog.voiceView.showError();
      } else {
         // Any other code closes the dialog one second after its hint.
         this.dialog.showHint("暂时无法识别，请重新下达指令");
         this.dialog.uiHandler.postDelayed(new DialogDismisser(this), 1000L);
      }

   }
   
   @Override
   public final void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
   }
   
   @Override
   public final void onResult(UnderstanderResult result) {
      // A null result is only logged; handleResult is not called.
      if (result != null) {
         Log.e("识别结果", result.getResultString());
         this.dialog.handleResult(result.getResultString());
      } else {
         Log.d("SpeechRecognizerDialog", "recognizer result : null");
      }

   }
   
   @Override
   public final void onVolumeChanged(int volume) {
      this.dialog.updateVolume(volume);
   }
}
