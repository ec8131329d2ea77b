/*
 * Describes a network box remote that is stored as JSON. The id holds the box IP, alongside the
 * name, MAC and a connected flag, and the OttClient used to reach the box is built lazily from
 * these values. Equality compares ids only, so contains and remove on stored lists match by id and
 * ignore the MAC.
 */
package com.ixtetro.icontrol.ottremote;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.elnotra.ott.OttClient;
import com.ixtetro.IJsonable;
import com.ixtetro.icontrol.entity.remote.BaseRemote;

/**
 * The ott property is left out of JSON, so a parsed remote has no client until setOtt or getOtt
 * supplies one.
 */
@JSONType(ignores = {
    "ott"
})
public class OttRemote extends BaseRemote
    implements IJsonable {

    public OttRemote() {
        connected = true;
    }

    public OttRemote(OttClient ottclient) {
        connected = true;
        setCategory(1);
        remoteId = ottclient.getIp();
        remoteName = ottclient.getName();
        mac = ottclient.getMac();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OttRemote) {
            // Throws NullPointerException when the other remote's id is null.
            return ((OttRemote) obj).getId().equals(remoteId);
        } else {
            return false;
        }
    }

    @Override
    public String getId() {
        return remoteId;
    }

    public String getMac() {
        return mac;
    }

    @Override
    public String getName() {
        return remoteName;
    }

    public OttClient getOtt() {
        // The client is built once and cached. setName updates it, while setId and setMac do not.
        if (ottBox == null) {
            ottBox = new OttClient(remoteId, remoteName);
            ottBox.setMac(mac);
        }
        return ottBox;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean flag) {
        connected = flag;
    }

    public void setId(String s) {
        remoteId = s;
    }

    public void setMac(String s) {
        mac = s;
    }

    public void setName(String s) {
        remoteName = s;
        if (ottBox != null) {
            ottBox.setName(s);
        }
    }

    public void setOtt(OttClient ottclient) {
        ottBox = ottclient;
    }

    @JSONField(
        name = "ott"
    )
    private OttClient ottBox;
    @JSONField(
        name = "isconnected"
    )
    private boolean connected;
    @JSONField(
        name = "id"
    )
    private String remoteId;
    @JSONField(
        name = "name"
    )
    private String remoteName;
    @JSONField(
        name = "mac"
    )
    private String mac;
}
