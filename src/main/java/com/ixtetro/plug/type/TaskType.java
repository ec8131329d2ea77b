package com.ixtetro.plug.type;

/**
 * The task lists a plug keeps; the value is the id of the message that reads or writes the list.
 */
public enum TaskType {
    TIMER_TASK(1200),
    SLEEP_CURVE(1201),
    CONST_TEMP(1202),
    ;

    int value;

    TaskType(int value) {
        this.value = value;
    }

    public final int value() {
        return value;
    }
}
