package com.ixtetro.plug.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * Describes a device record with name, version, MAC, serial, IP and token, exposed through plain
 * getters and setters. Unlike PlugWifiDevice it does not override equals, so two instances match
 * only when they are the same object.
 */
public class PlugDevice    implements    IJsonable {
    @JSONField(name = "name")
    String    name;

    @JSONField(name="version")
    String version;

    @JSONField(name="mac")
    String mac;
    @JSONField(name="sn")
    String sn;
    @JSONField(name="ip")
    String ip;

    String token;

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }

    public String getToken() {
        return token;
    }

    public String getVersion() {
        return version;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
