/*
 * Bundles four string fields (device token, Wi-Fi name, remote id and group) as a JSON value
 * object. Each @JSONField name matches its field name, so the JSON keys stay the same even if the
 * Java fields are renamed.
 */
package com.ixtetro.plug.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public final class PlugBindingInfo    implements IJsonable {

    @JSONField(name = "device_token")
    String device_token;

    @JSONField(name = "wifi_name")
    String wifi_name;

    @JSONField(name = "remote_id")
    String remote_id;

    /**
     * group is a String here, while PlugUser keeps group as an int, so the two do not share a type
     * when values are compared or copied.
     */
    @JSONField(name = "group")
    String group;

    public final String getDevice_token() {
        return device_token;
    }

    public final String getGroup() {
        return group;
    }

    public final String getRemote_id() {
        return remote_id;
    }

    public final String getWifi_name() {
        return wifi_name;
    }

    public final void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public final void setGroup(String group) {
        this.group = group;
    }

    public final void setRemote_id(String remote_id) {
        this.remote_id = remote_id;
    }

    public final void setWifi_name(String wifi_name) {
        this.wifi_name = wifi_name;
    }


}
