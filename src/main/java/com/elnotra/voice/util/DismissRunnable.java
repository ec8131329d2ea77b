/*
 * Dismisses the given dialog when run; SpeechDialog.dismissLater posts it with a one-second delay.
 */
package com.elnotra.voice.util;

final class DismissRunnable implements Runnable {
   final SpeechDialog dialog;

   DismissRunnable(SpeechDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void run() {
      this.dialog.dismiss();
   }
}
