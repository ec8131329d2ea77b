/*
 * Runs on a worker thread started by SpeechDialog.handleResult and turns one parsed voice request
 * into a status code for the UI handler. It routes by the request's service name to the dialog's
 * VoiceProcessor and records the targeted machine type in the dialog's shared fields. It then
 * packs the status, machine type, key type, recognized text and type name into one Message for
 * ResultHandler.
 */
package com.elnotra.voice.util;

import android.os.Bundle;
import android.os.Message;

import com.elnotra.voice.model.VoiceDeviceType;
import com.elnotra.voice.model.VoiceInfo;
import com.elnotra.voice.model.VoiceRequest;

final class ResultDispatcher implements Runnable {
   final SpeechDialog dialog;
   final VoiceRequest result;
   final VoiceInfo slots;
   final String text;

   ResultDispatcher(SpeechDialog dialog, VoiceRequest result, VoiceInfo slots, String text) {
      this.dialog = dialog;
      this.result = result;
      this.slots = slots;
      this.text = text;
   }

   @Override
   public final void run() {
      // Stays -1 when the service name matches no branch; ResultHandler has no case for -1, so it
      // only schedules the dismiss.
      int state = -1;
      // Control, room and machine pass only the slots to the processor; app and video pass the
      // whole request.
      if (this.result.getService().equals("control")) {
         state = this.dialog.serviceHandler.sendInfo(this.slots, this.dialog.appContext);
      } else if (this.result.getService().equals("app")) {
         state = this.dialog.serviceHandler.getStateOfRequest(this.result);
      } else if (this.result.getService().equals("video")) {
         state = this.dialog.serviceHandler.sendRequest(this.result, this.dialog.appContext, this.dialog.uiHandler);
      } else if (this.result.getService().equals("video")) {
         state = this.dialog.serviceHandler.sendRequest(this.result, this.dialog.appContext, this.dialog.uiHandler);
      } else if (this.result.getService().equals("room")) {
         state = this.dialog.serviceHandler.getStateOfInfo(this.slots);
      } else if (this.result.getService().equals("machine")) {
         state = this.dialog.serviceHandler.removeInfo(this.slots);
      }

      // For control commands, a machine type given in the slots marks the target as specified.
      // Otherwise the processor's current state supplies the type and its display name, which
      // ResultHandler can prefix to the hint.
      if (this.result.getService().equals("control")) {
         if (this.slots.getMachineType() != null) {
            this.dialog.machineSpecified = true;
            this.dialog.machineType = this.slots.getMachineType();
         } else {
            this.dialog.machineSpecified = false;
            this.dialog.machineType = this.dialog.serviceHandler.getState();
            this.dialog.machineTypeName = VoiceDeviceType.fromCode(this.dialog.machineType).toString();
         }
      }

      Message message = this.dialog.uiHandler.obtainMessage();
      message.what = state;
      // arg1 and arg2 keep 0 when the machine type or key type is null, and ResultHandler reads
      // both for statuses 0 and 12 to 15.
      if (this.dialog.machineType != null) {
         message.arg1 = this.dialog.machineType;
      }

      Bundle bundle = new Bundle();
      bundle.putString("machineTypename", this.dialog.machineTypeName);
      bundle.putString("result", this.text);
      message.setData(bundle);
      if (this.slots.getKeyType() != null) {
         message.arg2 = this.slots.getKeyType();
      }

      this.dialog.uiHandler.sendMessage(message);
   }
}
