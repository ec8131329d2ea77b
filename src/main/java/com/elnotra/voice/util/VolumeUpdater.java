/*
 * Copies one volume reading into the dialog's VoiceView level and invalidates the view so the next
 * draw shows it; updateVolume posts it through uiHandler.
 */
package com.elnotra.voice.util;

import android.util.Log;

final class VolumeUpdater implements Runnable {
   final SpeechDialog dialog;
   final int volume;

   VolumeUpdater(SpeechDialog dialog, int volume) {
      this.dialog = dialog;
      this.volume = volume;
   }

   @Override
   public final void run() {
      Log.e("声音动画测试", "开始调用动画");
      VoiceView view = this.dialog.voiceView;
      view.level = volume;
      view.invalidate();
   }
}
