package com.ixtetro.plug.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * Pairs an id and an int value with an int time under the JSON keys id, value and at.
 */
public class PlugTimedValue    implements    IJsonable {

    @JSONField(name="id")
    int id;

    @JSONField(name="value")
    int value;

    /**
     * An int here, unlike the Date in PlugDeviceEvent and the long in PlugTimerSchedule under the
     * same key.
     */
    @JSONField(name="at")
    int at;

    public int getAt() {
        return at;
    }

    public int getId() {
        return id;
    }

    public int getValue() {
        return value;
    }

    public void setAt(int at) {
        this.at = at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setValue(int value) {
        this.value = value;
    }


}
