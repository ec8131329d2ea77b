package com.ixtetro.plug.constant;

/**
 * The plug's outlets; the value is the id of the message that switches the outlet.
 */
public enum PlugOutletType {
    LIGHT(1300),
    USB(1301),
    STRONGCURRENT(1302),
    ;

    int value;

    PlugOutletType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
