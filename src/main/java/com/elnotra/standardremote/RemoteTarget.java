/*
 * Describes where a remote is sent: either a BlueDevice or, without one, a bare name, together
 * with a ConnectState that starts at NONE. The display name and the address come from the device
 * when there is one.
 */
package com.elnotra.standardremote;

import com.elnotra.dev.BlueDevice;

public final class RemoteTarget {
    private BlueDevice device;
    private String name;
    private ConnectState state;

    public RemoteTarget(BlueDevice blueDevice) {
        device = blueDevice;
        this.state = ConnectState.NONE;
    }

    public RemoteTarget(String name) {
        this.name = name;
        this.state = ConnectState.NONE;
    }

    public final ConnectState getState() {
        return this.state;
    }

    public final void setDevice(BlueDevice blueDevice) {
        device = blueDevice;
    }

    public final void setState(ConnectState connectState) {
        this.state = connectState;
    }

    public final String getDisplayName() {
        return device != null ? device.name : name;
    }

    public final BlueDevice getDevice() {
        return device;
    }

    public final String getDeviceAddress() {
        return device != null ? device.address : "";
    }

    @Override
    public final boolean equals(Object o) {
        RemoteTarget other = (RemoteTarget) o;
        // Two targets without devices match by display name, which is then their names. Two with
        // devices match by device address. A target with a device never equals one without.
        return (other.device == null && this.device == null) ? other.getDisplayName().equals(getDisplayName()) : (other.device == null || this.device == null) ? false : other.device.address.equals(this.device.address);
    }
}
