/*
 * Handles each status code from ResultDispatcher on the looper of the thread that built the
 * dialog, and shows the recognized text followed by a string resource as the dialog's hint.
 * Statuses 0 and 12 to 15 are successes: they store the machine type, may vibrate, and pick a
 * success text. Other listed codes each map to one error or notice resource. After each message
 * the dialog is set to close one second later. The exception is the four special key types, which
 * ask for another tap and keep the dialog open.
 */
package com.elnotra.voice.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.util.NetworkUtil;

final class ResultHandler extends Handler {
   final SpeechDialog dialog;

   ResultHandler(SpeechDialog dialog) {
      this.dialog = dialog;
   }

   public final void handleMessage(Message msg) {
      int what = msg.what;
      Bundle bundle = msg.getData();
      String resultText = bundle.getString("result");
      switch(what) {
      case 0:
      case 12:
      case 13:
      case 14:
      case 15:
         // A null machine type in ResultDispatcher arrives here as 0.
         this.dialog.machineType = msg.arg1;
         int keyType = msg.arg2;
         // The returned instance is unused; only the static vibrate check that follows decides the
         // feedback.
         UserManager.getInstance();
         if (UserManager.isVibrateEnabled()) {
            NetworkUtil.performKeyFeedback(IControlApplication.getAppContext());
         }

         // A specified machine means the slots named the device, so no type name is prefixed to
         // the text.
         if (this.dialog.machineSpecified) {
            // Key types 809, 810, 807 and 88 ask the user to tap again. Touches then pass through
            // to the voice view, and the early return skips the delayed dismiss so the dialog
            // stays open.
            if (keyType != 809 && keyType != 810 && keyType != 807 && keyType != 88) {
               this.dialog.showHint("识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.voice_result_ok));
            } else {
               this.dialog.showHint("识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.voice_click_again));
               this.dialog.setTouchPassThrough(true);
               return;
            }
         } else if (keyType != 809 && keyType != 810 && keyType != 807 && keyType != 88) {
            String hint = "";
            if (what == 0) {
               hint = "识别结果为：" + this.dialog.machineTypeName + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.voice_result_ok);
            } else if (what == 12) {
               hint = "识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.voice_result_ok);
            } else if (what == 13) {
               hint = "识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.voice_result_ok);
            } else if (what == 14) {
               hint = "识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.voice_result_ok);
            } else if (what == 15) {
               hint = "识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.voice_wifi_app_download_ok);
            }

            this.dialog.showHint(hint);
         } else {
            // Same keep-open path as above, but with the machine type name prefixed.
            this.dialog.showHint("识别结果为：" + this.dialog.machineTypeName + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.voice_click_again));
            this.dialog.setTouchPassThrough(true);
            return;
         }
         // Successful, non-special results fall through to the shared delayed dismiss.
         break;
      // Statuses 1 to 11 and 16 to 22 each show one fixed resource after the text; an unlisted
      // code such as -1 changes no hint.
      case 1:
         this.dialog.showHint("识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.voice_result_error));
         break;
      case 2:
         this.dialog.showHint("识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.voice_result_not_fount));
         break;
      case 3:
         this.dialog.showHint("识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.voice_result_not_drive));
         break;
      case 4:
         this.dialog.showHint("识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.voice_wifi_stb_not_connect));
         break;
      case 5:
         this.dialog.showHint("识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.voice_wifi_stb_error));
         break;
      case 6:
         this.dialog.showHint("识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.voice_wifi_stb_not_install));
         break;
      case 7:
         this.dialog.showHint("识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.voice_wifi_stb_not_query));
         break;
      case 8:
         this.dialog.showHint("识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.voice_video_not_found));
         break;
      case 9:
         this.dialog.showHint("识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.voice_video_exception));
         break;
      case 10:
         this.dialog.showHint("识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.voice_video_open_error));
         break;
      case 11:
         this.dialog.showHint("识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.voice_channel_not_found));
         break;
      case 16:
         this.dialog.showHint("识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.voice_wifi_app_download_error));
         break;
      case 17:
         this.dialog.showHint("识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.room_no_name));
         break;
      case 18:
         this.dialog.showHint("识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.room_no_found));
         break;
      case 19:
         this.dialog.showHint("识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.room_change_ok));
         break;
      case 20:
         this.dialog.showHint("识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.remote_no_found));
         break;
      case 21:
         this.dialog.showHint("识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.video_not_support));
         break;
      case 22:
         this.dialog.showHint("识别结果为：" + resultText + "\n" + this.dialog.appContext.getResources().getString(R.string.remote_change_ok));
      }

      // Reached on every path except the two early returns, so the final hint stays visible for
      // one second before the dialog closes.
      this.dialog.dismissLater();
   }
}
