package com.elnotra.dev;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备优先级: the device types this phone should try first, in order. DeviceInitializer fills it
 * from the last used type and the phone's maker; the checker moves these types to the front of
 * its sequences.
 */
public final class DevicePriorityStore {

    private static final List<DeviceType> priorDevices = new ArrayList<DeviceType>();

    private DevicePriorityStore() {
    }

    public static synchronized List<DeviceType> getPriorDevices() {
        return new ArrayList<DeviceType>(priorDevices);
    }

    static synchronized void setPriorDevices(List<DeviceType> devices) {
        priorDevices.clear();
        for (DeviceType type : devices) {
            if (type != null && !priorDevices.contains(type)) {
                priorDevices.add(type);
            }
        }
    }
}
