package com.ixtetro.plug.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * Describes a scheduled entry: a sequence id, a time, a repeat mode, a PlugMessage kept as the
 * action, and an int on/off flag, all under matching JSON keys.
 */
public class PlugTimerSchedule    implements    IJsonable {

    @JSONField(name = "id_seq")
    int id_seq;

    @JSONField(name = "at")
    long at;    //提醒时间

    /**
     * Holds a RepeatMode enum rather than an int; RepeatMode.fromValue turns an int code into one
     * and falls back to Once.
     */
    @JSONField(name = "type")
    RepeatMode    type;

    @JSONField(name = "action")
    PlugMessage action;

    /**
     * Stored as an int rather than a boolean, just like enable in PlugInfraredCommand.
     */
    @JSONField(name ="enable")
    int enable;//是否打开

    public PlugMessage getAction() {
        return action;
    }

    public long getAt() {
        return at;
    }

    public int getEnable() {
        return enable;
    }

    public int getId_seq() {
        return id_seq;
    }

    public RepeatMode getType() {
        return type;
    }

    public void setAction(PlugMessage action) {
        this.action = action;
    }

    public void setAt(long at) {
        this.at = at;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setId_seq(int id_seq) {
        this.id_seq = id_seq;
    }

    public void setType(RepeatMode type) {
        this.type = type;
    }

}
