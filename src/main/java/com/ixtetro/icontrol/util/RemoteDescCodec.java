package com.ixtetro.icontrol.util;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;

/**
 * The desc text that a plug's infrared task or sleep curve point keeps: the air conditioner state
 * it sets, as fastjson text.
 */
public final class RemoteDescCodec {

    public static String toDesc(AcRemoteState state) {
        return JSON.toJSONString(state);
    }

    public static AcRemoteState fromDesc(String desc) {
        return JSON.parseObject(desc, AcRemoteState.class);
    }
}
