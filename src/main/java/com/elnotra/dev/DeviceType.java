package com.elnotra.dev;

/**
 * 红外发射设备的类型。The value is what preferences and broadcasts store for a type.
 */
public enum DeviceType {
    USB_IXTETRO(0),
    SMART_ZAZA(1),
    POWER_ZAZA(2),
    SUPER_ZAZA(3),
    SAMSUNG(4),
    SAMSUNG2(5),
    SAMSUNG44(6),
    GOOGLE(7),
    HTC(8),
    HTC_MIXED(9),
    HTC_MIXED2(10),
    HUAWEI(11),
    HONOR7(12),
    HAIER(13),
    LATTICE_UART(14),
    LATTICE_I2C(15),
    LATTICE_SPI(16),
    LATTICE_IRS(17),
    LATTICE_ZTE(18),
    LATTICE_ZTEHS(19),
    LATTICE_OPPO(20),
    SKYWORTH_SPI(21),
    TCL_FP_SPI(22),
    IXTETRO_DEVICE_G(23),
    IXTETRO_M2M_UART(24),
    IXTETRO_CIR(25),
    IE_UART(26),
    IE_UART0(27),
    IE_UART2(28),
    AS43(29),
    ZTE_IRS(30),
    TYD(31),
    TN_I2C(32),
    TQ_IR_SOCKET_OUTLET(33),
    BLUE_STD(34);

    private final int value;

    DeviceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the type stored under the given value, or null when no type has it.
     */
    public static DeviceType fromValue(int value) {
        for (DeviceType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
