package com.iot.api;

import com.alibaba.fastjson.JSON;
import com.ixtetro.plug.data.PlugDevice;
import com.ixtetro.plug.data.PlugMessage;

import java.util.List;

/**
 * Name, version, mac, sn, ip and token of the plug; the device is null unless errcode is 0.
 */
public abstract class DeviceInfoCallback implements PlugMessagesCallback {

    public abstract void onResult(int errcode, PlugDevice device);

    @Override
    public void onMessages(List<PlugMessage> plugMessages) {
        int errcode = PlugResultCallback.errorOf(plugMessages);
        onResult(errcode, errcode == 0 ? JSON.parseObject(JSON.toJSONString(plugMessages.get(0).getValue()), PlugDevice.class) : null);
    }
}
