/*
 * Closes the callback's dialog when run; UnderstanderCallback posts it one second after an
 * unrecognized error.
 */
package com.elnotra.voice.util;

final class DialogDismisser implements Runnable {
   final UnderstanderCallback callback;

   DialogDismisser(UnderstanderCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void run() {
      this.callback.dialog.dismiss();
   }
}
