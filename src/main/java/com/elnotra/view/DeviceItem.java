package com.elnotra.view;

import com.elnotra.dev.DeviceType;

/**
 * A row of the emitter list: built-in IR, a saved Bluetooth standard remote or a saved wifi plug
 * (with its token).
 */
public final class DeviceItem {
    String name;
    DeviceType type;
    private DeviceState state;
    private String token;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final DeviceType getType() {
        return type;
    }

    public final void setType(DeviceType type) {
        this.type = type;
    }

    public final DeviceState getState() {
        return state;
    }

    public final void setState(DeviceState state) {
        this.state = state;
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
