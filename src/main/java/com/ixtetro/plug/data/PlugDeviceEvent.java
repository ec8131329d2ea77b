package com.ixtetro.plug.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.Date;

/**
 * Records an event tied to a device token: when it happened, an int type and an int value,
 * serialized under the keys device_token, at, type and value.
 */
public final class PlugDeviceEvent    implements    IJsonable{

    @JSONField(name="device_token")
    String    device_token;

    /**
     * at is a Date here, while PlugTimedValue keeps at as an int and PlugTimerSchedule as a long,
     * so the same key carries different types across these classes.
     */
    @JSONField(name="at")
    Date    at;

    @JSONField(name="type")
    int        type;

    @JSONField(name="value")
    int        value;

    public final Date getAt() {
        return at;
    }

    public final String getDevice_token() {
        return device_token;
    }

    public final int getType() {
        return type;
    }

    public final int getValue() {
        return value;
    }

    public final void setAt(Date at) {
        this.at = at;
    }

    public final void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setValue(int value) {
        this.value = value;
    }

}
