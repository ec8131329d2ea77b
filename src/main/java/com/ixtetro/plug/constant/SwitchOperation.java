package com.ixtetro.plug.constant;

/**
 * Value of an outlet's switch message.
 */
public enum SwitchOperation {
    ON(1),
    OFF(0),
    ;

    int value;

    SwitchOperation(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
