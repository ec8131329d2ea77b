/*
 * Turns the MQTT reply to an infrared-read query into an IrSignalCallback result. Only the first
 * PlugMessage is used: on code 0 its "wave" field is Base64-decoded and converted to IrData with
 * the owner's context. A non-zero code is passed through with null data, and a null or empty list
 * reports -1.
 */
package com.ixtetro.plug.comm;

import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.iot.api.IrSignalCallback;
import com.iot.api.PlugMessagesCallback;
import com.ixtetro.plug.data.PlugMessage;

import java.util.List;

final class MqttReadCallback implements PlugMessagesCallback {
    /**
     * Only its context is used, to build the IrData.
     */
    final MqttPlugCommunicator owner;
    private final IrSignalCallback callback;

    MqttReadCallback(MqttPlugCommunicator owner, IrSignalCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onMessages(List<PlugMessage> plugMessages) {
        if (plugMessages != null && plugMessages.size() != 0) {
            PlugMessage plugMessage = plugMessages.get(0);
            try {
                Log.e("PlugConfig", "errcode:" + plugMessage.getErrorcode());

                if (plugMessage.getErrorcode() == 0) {
                    JSONObject wave_info = (JSONObject) plugMessage.getValue();
                    String temp = wave_info.getString("wave");
                    byte[] wave = Base64.decode(temp, Base64.NO_WRAP);
                    com.elnotra.dev.IrData IrData = com.elnotra.dev.IrData.pi(owner.context, wave);
                    callback.onResult(plugMessage.getErrorcode(), IrData);
                } else {
                    callback.onResult(plugMessage.getErrorcode(), null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Example: a null first message or a code-0 message whose wave cannot be read
                // reports 100, unlike the CoAP reader, which reports -1 for the latter.
                callback.onResult(plugMessage == null || plugMessage.getErrorcode() == 0 ? 100 : plugMessage.getErrorcode(), null);
            }
        } else {
                callback.onResult(-1, null);

        }
    }
}
