package com.ixtetro.plug.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * Generic JSON message with an id, a method code from MethodType, an untyped value and an error
 * code; PlugTimerSchedule stores one as its action.
 */
public class PlugMessage    implements IJsonable {

    @JSONField(name="id")
    int id;
    @JSONField(name="method")
    int method    =    MethodType.RESPONSE;
    @JSONField(name="value")
    Object value;
    @JSONField(name="errorcode")
    int errorcode;

    public int getErrorcode() {
        return errorcode;
    }

    public int getId() {
        return id;
    }

    public int getMethod() {
        return method;
    }

    public Object getValue() {
        return value;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setValue(Object value) {
        this.value = value;
    }


}
