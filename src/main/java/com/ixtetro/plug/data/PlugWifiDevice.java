package com.ixtetro.plug.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * Describes a device with token, SSID, name, version, MAC, serial and IP as JSON fields, and
 * defines equality by MAC or, when a MAC is missing, by token.
 */
public class PlugWifiDevice    implements    IJsonable {
    @JSONField(name = "token")
    String token;
    @JSONField(name = "ssid")
    String ssid;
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

    @Override
    public boolean equals(Object o){
        boolean ret = false;
        // Any other type, and null, gives false.
        if( o instanceof PlugWifiDevice ){
            PlugWifiDevice d = (PlugWifiDevice)o;
            if(mac != null && d.getMac()!= null ) {
                ret = d.getMac().equals(mac);
            }else if(d.getToken() != null && token != null)
            {
                ret = d.getToken().equals(token);
            }
        }

        return ret;
    }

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

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
