/*
 * Turns the CoAP response to an infrared-read request into an IrSignalCallback result. Only the
 * first parsed PlugMessage is used: on error code 0 its "wave" field is Base64-decoded and turned
 * into IrData with the owner's context. A non-zero code is passed through with null data, and both
 * a connection failure and an empty or unparseable response report -1.
 */
package com.ixtetro.plug.comm;

import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.elnotra.dev.IrData;
import com.iot.api.IrSignalCallback;
import com.ixtetro.plug.data.PlugMessage;

import java.util.Arrays;
import java.util.List;

import org.ws4d.coap.interfaces.CoapClient;
import org.ws4d.coap.interfaces.CoapClientChannel;
import org.ws4d.coap.interfaces.CoapResponse;

final class CoapReadCallback implements CoapClient {
    /**
     * Only its context is used, to build the IrData.
     */
    final CoapPlugCommunicator owner;
    private final IrSignalCallback callback;

    CoapReadCallback(CoapPlugCommunicator owner, IrSignalCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onConnectionFailed(CoapClientChannel channel, boolean notReachable, boolean resetByServer) {
        callback.onResult(-1, null);
    }

    @Override
    public void onResponse(CoapClientChannel channel, CoapResponse response) {
        List<PlugMessage> plugMessages = CoapRequestSender.parseResponse(response);
        if (plugMessages != null && plugMessages.size() != 0) {
            PlugMessage plugMessage = plugMessages.get(0);
            try {
                Log.e("PlugCommunicateOnCoap", "errcode:" + plugMessage.getErrorcode());
                if (plugMessage.getErrorcode() == 0) {
                    // Throws ClassCastException or NullPointerException when the value is not a
                    // JSON object or lacks "wave"; both land in the catch below.
                    JSONObject wave_info = (JSONObject) plugMessage.getValue();
                    String temp = wave_info.getString("wave");
                    byte[] wave = Base64.decode(temp, Base64.NO_WRAP);
                    Log.e("PlugCommunicateOnCoap", "wave:" + Arrays.toString(wave));
                    IrData IrData = com.elnotra.dev.IrData.pi(owner.context, wave);
                    callback.onResult(plugMessage.getErrorcode(), IrData);
                } else {
                    callback.onResult(plugMessage.getErrorcode(), null);
                }
            } catch (Exception e) {
                e.printStackTrace();

                // Example: if the first message is null, getErrorcode throws and 100 is reported;
                // if code 0 came back but decoding failed, -1 is reported instead of 0.
                callback.onResult(plugMessage == null ? 100 : (plugMessage.getErrorcode() == 0 ? -1 : plugMessage.getErrorcode()), null);
            }
        } else {

            callback.onResult(-1, null);
        }
    }
}
