/*
 * Declares a voice backend that can report an int state overall, by code, for an info or for a
 * request, and can send requests or infos or remove an info. Every operation returns an int.
 */
package com.elnotra.voice.util;

import android.content.Context;
import android.os.Handler;

import com.elnotra.voice.model.VoiceInfo;
import com.elnotra.voice.model.VoiceRequest;

public interface VoiceProcessor {

    public int  getState();

    public int  getStateByCode(int code);

    public int getStateOfInfo(VoiceInfo info);

    public int getStateOfRequest(VoiceRequest request);


    public int sendRequest(VoiceRequest request, Context context, Handler mHandler);

    public int sendInfo(VoiceInfo request, Context context);

    public int  removeInfo(VoiceInfo info);

}
