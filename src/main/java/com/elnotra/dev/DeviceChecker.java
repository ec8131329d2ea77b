/*
 * Turns a DeviceType into a display name, decides whether a given Device can be used right now,
 * and builds the lists and probe orders of device types the app works with. Most answers come from
 * shared state in DeviceManager, IControlApplication and AppPreferences rather than from the
 * arguments, so the same call can give different results depending on the current device, the app
 * brand and stored preferences. checkDevice has side effects: it opens or detects the device, and
 * for USB it exchanges a request and reply through DeviceHolder to read a GUID, then updates a
 * per-GUID counter in DataManager. A static initializer calls DeviceInitializer.init once, when
 * the class is first used.
 */
package com.elnotra.dev;

import android.os.Build;

import com.assistant.icontrol.R;
import com.elnotra.app.AudioChannel;
import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.elnotra.entity.Vendor;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The class is final and has a private constructor. Every public method is static, and the
 * instance handed out by getInstance has no fields of its own.
 */
public final class DeviceChecker {

    /**
     * Resolves the name through an if/else chain. Most types map to a fixed string, and a few look
     * at live state. A type with no branch gets the string "NULL". A BLUE_STD type only enters its
     * branch while Bluetooth is available; otherwise it falls through every other test and also
     * ends at "NULL".
     */
    public static String getDeviceName(DeviceType type) {
        Device device;
        String devName;
        if (type == DeviceType.USB_IXTETRO) {
            devName = "USB";
        } else if (type == DeviceType.BLUE_STD && BluetoothUtil.isAvailable(IControlApplication.getAppContext())) {
            // Starts from a generic label and replaces it with the device's own name only when the
            // current device is connected and is itself BLUE_STD.
            devName = "BLUETOOTH";
            device = DeviceManager.getInstance().getCurrentDevice();
            if (device != null && device.isConnected() && device.getDevType() == DeviceType.BLUE_STD) {
                devName = device.getName();
            } else {
                // With no such device, only the two Chinese languages change the label; every
                // other language keeps "BLUETOOTH".
                Language language = Language.getCurrent();
                if (language == Language.SIMPLIFIED_CHINESE || language == Language.TRADITIONAL_CHINESE) {
                    devName = "Acme摇摇";
                }
            }

        } else if (type == DeviceType.HUAWEI) {
            devName = "Honor3";

        } else if (type == DeviceType.HONOR7) {
            devName = "Honor7";

        } else if (type == DeviceType.SAMSUNG) {
            devName = "SAMSUNG43";

        } else if (type == DeviceType.SAMSUNG2) {
            devName = "GOOGLE43";

        } else if (type == DeviceType.IE_UART2) {
            devName = "IE UART2";

        } else if (type == DeviceType.IE_UART) {
            devName = "IE UART";

        } else if (type == DeviceType.IE_UART0) {
            devName = "IE UARTO";

        } else if (type == DeviceType.HTC) {
            devName = "HTC";

        } else if (type == DeviceType.HTC_MIXED) {
            devName = "HTC_NEW";
        } else if (type == DeviceType.HTC_MIXED2) {
            devName = "HTC_NEW_PLUS";

        } else if (type == DeviceType.GOOGLE) {
            devName = "GOOGLE44";

        } else if (type == DeviceType.HAIER) {
            devName = "AcmeSolutionH";

        } else if (type == DeviceType.LATTICE_UART) {
            devName = "AcmeSolution1";
        } else if (type == DeviceType.LATTICE_IRS) {
            devName = "LIR Sevice";

        } else if (type == DeviceType.LATTICE_I2C) {

            devName = "AcmeSolution2";
        } else if (type == DeviceType.LATTICE_SPI) {

            devName = "AcmeSolution3";
        } else if (type == DeviceType.LATTICE_ZTEHS) {

            devName = "ZTE-HS";
        } else if (type == DeviceType.LATTICE_OPPO) {

            devName = "OPPO-R831T";
        } else if (type == DeviceType.SMART_ZAZA) {
            devName = "Smart-ZaZa";
        } else if (type == DeviceType.POWER_ZAZA) {

            devName = "Power-ZaZa";
        } else if (type == DeviceType.SUPER_ZAZA) {

            devName = "Super-ZaZa";
        } else if (type == DeviceType.AS43) {

            devName = "A-S43";
        } else if (type == DeviceType.IXTETRO_DEVICE_G) {

            devName = "CUSTOM_DEVICE";
        } else if (type == DeviceType.SAMSUNG44) {

            devName = "ANDROID44";
        } else if (type == DeviceType.LATTICE_ZTE) {
            // Uses the phone model only while a LATTICE_ZTE device is both connected and the
            // current type. Otherwise it uses a fixed label, so the name changes as the connection
            // changes.
            if (DeviceManager.getInstance().isDevConnected() && DeviceManager.getInstance().getDeviceType() == DeviceType.LATTICE_ZTE) {
                devName = android.os.Build.MODEL;
            } else {
                devName = "GENERAL SPI";
            }
        } else if (type == DeviceType.SKYWORTH_SPI) {

            devName = "SKYWORTH";
        } else if (type == DeviceType.TCL_FP_SPI) {

            devName = "TCL_FP";
        } else if (type == DeviceType.IXTETRO_M2M_UART) {

            devName = "ACME_M2M";
        } else if (type == DeviceType.TYD) {

            devName = "ETEK";
        } else if (type == DeviceType.TN_I2C) {

            devName = "TN_I2C";
        } else if (type == DeviceType.IXTETRO_CIR) {
            // A stored name takes precedence. The live device name is used only when nothing is
            // stored and a IXTETRO_CIR device is the connected current device.
            devName = AppPreferences.getInstance().getPreferences().getString("vaiable_connected_dev_name", null);
            if (devName == null) {
                if (DeviceManager.getInstance().isDevConnected() && DeviceManager.getInstance().getDeviceType() == DeviceType.IXTETRO_CIR) {
                    // The cast expects the device that reports IXTETRO_CIR to be an
                    // IxtetroCIRDevice. Any other class would throw ClassCastException here.
                    IxtetroCIRDevice ixtetroCIRDevice = (IxtetroCIRDevice) DeviceManager.getInstance().getCurrentDevice();
                    devName = ixtetroCIRDevice.getName();
                } else {
                    devName = "ACME_CIR";

                }
            }

        } else if (type == DeviceType.ZTE_IRS) {

            devName = "STAR_THREE";
        } else if (type == DeviceType.TQ_IR_SOCKET_OUTLET) {

            devName = "ACME_WIFI_PLUG";
        } else {
            // Fallback for unmatched types, including BLUE_STD when Bluetooth is unavailable.
            devName = "NULL";
        }


        return devName;

    }

    //获取灵敏度名称
    public static String getSensitivityName(Sensitivity sensitivity) {
        // A null argument throws NullPointerException before any case is tried. Every value other
        // than LOWER, MIDDLE and HIGH gets the default string.
        switch (sensitivity) {
            case LOWER:
                return IControlApplication.getAppContext().getString(R.string.enum_zaza_sensivity_lower);
            case MIDDLE:
                return IControlApplication.getAppContext().getString(R.string.enum_zaza_sensivity_middler);
            case HIGH:
                return IControlApplication.getAppContext().getString(R.string.enum_zaza_sensivity_high);
            default:
                return IControlApplication.getAppContext().getString(R.string.enum_zaza_sensivity_highest);
        }
    }


    //检查设备状态，返回该设备是否可用
    public static boolean checkDevice(Device device) {
        // Starts false, so a null device, or a device type with no case in the switch below, is
        // reported as unusable.
        boolean success = false;
        Logger.warn("DeviceChecker", "check...............device = " + device);
        if (device == null)
            return success;

        // The device's type selects the check. Each case casts to a concrete class, so a device
        // whose class does not match its reported type throws ClassCastException instead of
        // returning false.
        switch (device.getDevType()) {
            case USB_IXTETRO:
                Logger.warn("DeviceChecker", "check.....#############..........USB_IXTETRO ");
                // A USB device is checked only when DeviceManager.usbSupported is set; otherwise
                // the result stays false.
                if (DeviceManager.usbSupported) {
                    boolean usbConnected = ((DeviceDriver) device).isConnected();
                    Logger.warn("DeviceChecker", "check.....#############..........USB_IXTETRO............usb_connected = " + usbConnected);
                    if (usbConnected) {
                        Logger.warn("DeviceChecker", "checkIxtetroUsbDevice.........校验AcmeUSB设备");
                        //一般设备状态判断
                        success = true;

                        // success is already true at this point. The GUID branch below sets it
                        // false only when no GUID could be read (null or empty). Reading the GUID
                        // can block for up to two 500 ms waits.
                        String dev_guid = getUsbDevGuid();
                        if (dev_guid != null && !dev_guid.equals("")) {
                            Logger.warn("DeviceChecker", "check_guid......................dev_guid=" + dev_guid);
                            DataManager dataManager = DataManager.getInstance();
                            // The stored count for this GUID only decides whether it gets
                            // increased. Counts from 1 to 29 take the first branch and counts from
                            // 30 to 89 take the second, and both add one. For example, 29 becomes
                            // 30 and is still increased on the next call. A count of 0, or 90 and
                            // above, is left unchanged.
                            int localCheckedTimes = dataManager.getCheckedTimes(dev_guid);
                            if (localCheckedTimes > 0 && localCheckedTimes < 30) {
                                Logger.info("DeviceChecker", "@@@@@@@@@@localCheckedTimes>0&&localCheckedTimes<RE_CLOUD_CHECK_TIMS......setDevChecked(true)" +
                                        "...setDevState(DeviceState.VALID);");
                                dataManager.increaseCheckedTimes(dev_guid);
                                success = true;
                            } else {
                                if (localCheckedTimes >= 30 && localCheckedTimes < 90) {
                                    Logger.info("DeviceChecker", "@@@@@@@@@/校验成功但需要后台重新云校验......setDevChecked(true)...setDevState(DeviceState.VALID);");
                                    dataManager.increaseCheckedTimes(dev_guid);
                                    success = true;
                                }
                                // Logged for every count outside 1 to 29, whether or not the
                                // second branch increased it.
                                Logger.warn("DeviceChecker", "check_guid_on_server......................dev_guid=" + dev_guid);
                            }
                        } else {
                            Logger.info("DeviceChecker", "check......................dev_guid=" + dev_guid);
                            success = false;
                        }
                    }
                }
                break;
            case SAMSUNG:
                Logger.warn("DeviceChecker", "check.....#############..........SAMSUNG ");
                // For this case and the similar ones below, the result is the value returned by
                // the device's open(), so a check also opens the device.
                success = ((SIRDevice) device).open();
                break;
            case SAMSUNG2:
                Logger.warn("DeviceChecker", "check.....#############..........SAMSUNG2 ");
                success = ((Samsung2Device) device).open();
                break;
            case SAMSUNG44:
                Logger.warn("DeviceChecker", "check.....#############..........SAMSUNG44 ");
                success = ((Samsung44Device) device).open();
                break;
            case AS43:
                Logger.warn("DeviceChecker", "check.....#############..........AS43 ");
                success = ((AS43Device) device).open();
                break;
            case HUAWEI:
                Logger.warn("DeviceChecker", "check.....#############..........HUAWEI ");
                success = ((HWIRDevice) device).open();
                break;

            case HONOR7:
                success = ((Honor7Device) device).open();
                break;
            case HTC:
                Logger.warn("DeviceChecker", "check.....#############..........HTC ");
                success = ((HTCIRDevice) device).open();
                Logger.info("DeviceChecker", "HTC........OPEN ---> " + success);
                break;
            case HTC_MIXED:
                Logger.warn("DeviceChecker", "check.....#############..........HTC_MIXED ");
                success = ((HtcMixedDevice) device).open();
                Logger.info("DeviceChecker", "HTC_MIXED........OPEN ---> " + success);
                break;
            case HTC_MIXED2:
                Logger.warn("DeviceChecker", "check.....#############..........HTC_MIXED2 ");
                success = ((HtcMixed2Device) device).open();
                Logger.info("DeviceChecker", "HTC_MIXED2........OPEN ---> " + success);
                break;
            case HAIER:
                Logger.warn("DeviceChecker", "check.....#############..........HAIER ");
                success = ((HaierSPIDevice) device).open();
                break;
            case LATTICE_UART:
                Logger.warn("DeviceChecker", "check.....#############..........LATTICE_UART ");
                TLUartDevice tlUartDevice = (TLUartDevice) device;
                // The path from UserManager is set on the device before open() is called. The I2C,
                // SPI, IXTETRO_DEVICE_G, M2M UART, ZTEHS and TN_I2C cases follow the same order.
                tlUartDevice.setDevicePath(UserManager.getInstance().getDevicePath(device.getDevType()));
                success = tlUartDevice.open();
                break;
            case LATTICE_I2C:
                Logger.warn("DeviceChecker", "check.....#############..........LATTICE_I2C ");
                TLI2CDevice tlI2CDevice = (TLI2CDevice) device;
                tlI2CDevice.setDevicePath(UserManager.getInstance().getDevicePath(device.getDevType()));
                success = tlI2CDevice.open();
                break;
            case LATTICE_SPI:
                Logger.warn("DeviceChecker", "check.....#############..........LATTICE_SPI ");
                TLSPIDevice tlspiDevice = (TLSPIDevice) device;
                tlspiDevice.setDevicePath(UserManager.getInstance().getDevicePath(device.getDevType()));
                success = tlspiDevice.open();
                break;
            case IXTETRO_CIR:
                Logger.warn("DeviceChecker", "check.....#############..........IXTETRO_CIR ");
                success = ((IxtetroCIRDevice) device).open();
                break;
            case LATTICE_IRS:
                Logger.warn("DeviceChecker", "check.....#############..........LATTICE_IRS....  thread -> " + Thread.currentThread().getName());
                success = ((LatticeIRS) device).open();
                break;
            case LATTICE_OPPO:
                Logger.warn("DeviceChecker", "check.....#############..........LATTICE_OPPO ");
                success = ((TLOPPOUartDevice) device).open();
                break;
            case IXTETRO_DEVICE_G:
                Logger.warn("DeviceChecker", "check.....#############..........IXTETRO_DEVICE_G ");
                TQUartDevice device_G = (TQUartDevice) device;
                device_G.setDevicePath(UserManager.getInstance().getDevicePath(device.getDevType()));
                success = device_G.open();
                break;

            case LATTICE_ZTE:
                Logger.error("DeviceChecker", "check.....#############..!!!!!!!!!!!........LATTICE_ZTE.............. ");
                LatticeZTE201402 zte201402 = ((LatticeZTE201402) device);
                // Unlike the other path-based devices, this one gets a fixed path rather than one
                // from UserManager.
                zte201402.setDevicePath("/dev/spidev0.0");
                success = zte201402.open();
                break;
            case SKYWORTH_SPI:
                Logger.warn("DeviceChecker", "check.....#############..........SKYWORTH_SPI ");
                success = ((SkyworthSPIDevice) device).open();
                break;
            case GOOGLE:
                Logger.warn("DeviceChecker", "check.....#############..........GOOGLE ");
                success = ((Google44Device) device).open();
                break;
            case SMART_ZAZA:
            case POWER_ZAZA:
            case SUPER_ZAZA:
                Logger.warn("DeviceChecker", "check.....#############..........ZAZA ");
                // The three ZaZa types share one check through detect() instead of open(). The
                // extra setup runs only after a successful detection, and only for the IXTETRO,
                // FITPRO and OPPO brands.
                AudioDevice audioDevice = ((AudioDevice) device);
                success = audioDevice.detect();
                if (success && (IControlApplication.appBrand == Vendor.IXTETRO || IControlApplication.appBrand == Vendor.FITPRO || IControlApplication.appBrand == Vendor.OPPO)) {

                    {
                        Logger.warn("DeviceChecker", "initZazaDevice.......###############.............初始化AcmeZaZa设备.");
                        // The stored user choice sets the device type. When nothing is stored it
                        // defaults to SMART_ZAZA's value, so a detected POWER_ZAZA or SUPER_ZAZA
                        // device can be retyped by this step.
                        int zaza_type = AppPreferences.getInstance().getPreferences().getInt("vaiable_user_selected_zaza_type", DeviceType.SMART_ZAZA.getValue());
                        DeviceType devType = DeviceType.fromValue(zaza_type);

                        Logger.verbose("DeviceChecker", "initZazaDevice.......###############...初始化AcmeZaZa设备.....devType = " + (devType));
                        audioDevice.setDevType(devType);
                        // Maximum volume and sensitivity come from application-wide settings, not
                        // from the device.
                        audioDevice.setMaxVolume(IControlApplication.getInstance().getMaxVolume());

                        Logger.verbose("DeviceChecker", "initZazaDevice.......###############...初始化AcmeZaZa设备.....MaxVolume = " + (IControlApplication.getInstance().getMaxVolume()));
                        audioDevice.setSensitivity(IControlApplication.getInstance().getZazaSensitivity());

                        Logger.verbose("DeviceChecker", "initZazaDevice.......###############...初始化AcmeZaZa设备.....ZazaSensivity = " + (IControlApplication.getInstance().getZazaSensitivity()));
                        // The channel is reversed only when the app setting is LEFT; any other
                        // channel value leaves the device as it is.
                        if (IControlApplication.getInstance().getAudioChannel() == AudioChannel.LEFT) {
                            Logger.error("DeviceChecker", "initZazaDevice.......###############...初始化AcmeZaZa设备.......需要反转...audioDev.reverseChannel()");
                            audioDevice.reverseChannel();
                        }
                        Logger.verbose("DeviceChecker", "initZazaDevice.......###############...初始化AcmeZaZa设备.....AudioTrack = " + (IControlApplication.getInstance().getAudioChannel()));
                    }
                }
                break;
            case TCL_FP_SPI:
                Logger.warn("DeviceChecker", "check.....#############..........TCL_FP_SPI ");
                success = ((LatticeTCLFP) device).open();
                break;
            case IXTETRO_M2M_UART:
                Logger.warn("DeviceChecker", "check.....#############..........IXTETRO_M2M_UART ");
                IxtetroM2MUartDevice ixtetroM2MUartDevice = (IxtetroM2MUartDevice) device;
                ixtetroM2MUartDevice.setDevicePath(UserManager.getInstance().getDevicePath(device.getDevType()));
                success = ixtetroM2MUartDevice.open();
                break;

            case LATTICE_ZTEHS:
                Logger.warn("DeviceChecker", "check.....#############..........LATTICE_ZTEHS ");
                LatticeZTEHS latticeZTEHS = (LatticeZTEHS) device;
                latticeZTEHS.setDevicePath(UserManager.getInstance().getDevicePath(device.getDevType()));
                success = latticeZTEHS.open();
                break;

            case TYD:
                Logger.warn("DeviceChecker", "check.....#############..........TYD ");
                success = ((TYDDevice) device).open();
                break;

            case TN_I2C:
                Logger.warn("DeviceChecker", "check.....#############..........TN_I2C ");
                TNI2CDevice tniI2CDevice = (TNI2CDevice) device;
                tniI2CDevice.setDevicePath(UserManager.getInstance().getDevicePath(device.getDevType()));
                success = tniI2CDevice.open();
                break;

            case IE_UART2:
                Logger.warn("DeviceChecker", "check.....#############..........IE_UART2 ");
                // IE_UART2 is the one case that uses connect() rather than open().
                success = ((IEUart2Device) device).connect();
                break;

            case IE_UART:
                Logger.warn("DeviceChecker", "check.....#############..........IE_UART ");
                success = ((IEUartDevice) device).open();
                break;
            case IE_UART0:
                Logger.warn("DeviceChecker", "check.....#############..........IE_UART0 ");
                success = ((IEUart0Device) device).open();
                break;
            case ZTE_IRS:
                Logger.error("DeviceChecker", "check.....#############..!!!!!!!!!!!........ZTE_IRS.............. ");
                success = ((ZTEIRSDevice) device).open();
                break;
            case TQ_IR_SOCKET_OUTLET:
                Logger.error("DeviceChecker", "check.....#############..!!!!!!!!!!!........TQ_IR_PLUG.............. ");
                // The result comes from the static BlueDevice2.isAvailable() and does not depend
                // on the device object passed in.
                success = BlueDevice2.isAvailable();
                break;
            case BLUE_STD:
                // For standard Bluetooth only the current connection state counts; nothing is
                // opened.
                success = device.isConnected();
                break;

        }


        return success;
    }

    /**
     * Builds the list of device types this build may use. USB depends on
     * DeviceManager.usbSupported. ZaZa types need one of three brands. The Lattice, Haier and the
     * remaining Ixtetro UART types need the IXTETRO brand.
     */
    public static List<DeviceType> getSupportedDevices() {
        // A new list is built on each call, and its order is the insertion order below. Calling
        // twice gives equal but separate lists.
        List<DeviceType> supportedList = new ArrayList<DeviceType>();
        if (DeviceManager.usbSupported)
            supportedList.add(DeviceType.USB_IXTETRO);
        supportedList.add(DeviceType.SAMSUNG2);
        supportedList.add(DeviceType.GOOGLE);
        supportedList.add(DeviceType.HTC);
        supportedList.add(DeviceType.HTC_MIXED);
        supportedList.add(DeviceType.HTC_MIXED2);
        supportedList.add(DeviceType.SAMSUNG);
        supportedList.add(DeviceType.SAMSUNG44);
        supportedList.add(DeviceType.HUAWEI);
        supportedList.add(DeviceType.HONOR7);
        supportedList.add(DeviceType.LATTICE_IRS);
        supportedList.add(DeviceType.IE_UART);
        supportedList.add(DeviceType.IE_UART2);
        supportedList.add(DeviceType.LATTICE_OPPO);
        supportedList.add(DeviceType.LATTICE_ZTE);
        supportedList.add(DeviceType.ZTE_IRS);
        supportedList.add(DeviceType.SKYWORTH_SPI);
        supportedList.add(DeviceType.LATTICE_ZTEHS);
        supportedList.add(DeviceType.AS43);
        supportedList.add(DeviceType.TYD);
        supportedList.add(DeviceType.TCL_FP_SPI);
        supportedList.add(DeviceType.TN_I2C);
        supportedList.add(DeviceType.IXTETRO_CIR);

        // The ZaZa audio types are offered only to the same three brands that checkDevice
        // configures.
        if (IControlApplication.appBrand == Vendor.IXTETRO || IControlApplication.appBrand == Vendor.FITPRO || IControlApplication.appBrand == Vendor.OPPO) {
            supportedList.add(DeviceType.SMART_ZAZA);
            supportedList.add(DeviceType.POWER_ZAZA);
            supportedList.add(DeviceType.SUPER_ZAZA);
        }

        if (IControlApplication.appBrand == Vendor.IXTETRO) {
            supportedList.add(DeviceType.LATTICE_UART);
            supportedList.add(DeviceType.LATTICE_I2C);
            supportedList.add(DeviceType.LATTICE_SPI);
            supportedList.add(DeviceType.HAIER);
            supportedList.add(DeviceType.IXTETRO_DEVICE_G);
            supportedList.add(DeviceType.IXTETRO_M2M_UART);
        }
        // The socket outlet type is always appended last, whatever the brand.
        supportedList.add(DeviceType.TQ_IR_SOCKET_OUTLET);
        return supportedList;
    }

    /**
     * 检测是否支持学习功能
     */
    public static boolean isLearningSupported() {
        // Starts true, so any current type other than the two below counts as supporting learning
        // without asking the device.
        boolean supported = true;
        DeviceType devType = DeviceManager.getInstance().getDeviceType();
        if (devType == DeviceType.LATTICE_IRS || devType == DeviceType.LATTICE_ZTE) {
            // For these two types the answer comes from the current device itself.
            supported = DeviceManager.getInstance().getCurrentDevice().supportLearning();
        }
        return supported;
    }

    /**
     * Builds the probe order: a fixed default list, then the stored priority devices moved in just
     * after the first entry. For example, with a default list [A, B, C, D] and stored priorities
     * [C, D], the result is [A, C, D, B].
     */
    public static List<DeviceType> getDefaultDevSequence() {
        List<DeviceType> defaultDevSequence = new ArrayList<DeviceType>();
        // USB is first only when supported; otherwise LATTICE_IRS is first. The priority step
        // below keeps that first entry in front unless it is a priority device itself, in which
        // case it moves to index 1.
        if (DeviceManager.usbSupported)
            defaultDevSequence.add(DeviceType.USB_IXTETRO);
        defaultDevSequence.add(DeviceType.LATTICE_IRS);
        defaultDevSequence.add(DeviceType.IXTETRO_CIR);
        defaultDevSequence.add(DeviceType.TYD);
        defaultDevSequence.add(DeviceType.HTC_MIXED);
        defaultDevSequence.add(DeviceType.HTC_MIXED2);
        defaultDevSequence.add(DeviceType.AS43);
        defaultDevSequence.add(DeviceType.SAMSUNG);
        defaultDevSequence.add(DeviceType.SAMSUNG44);
        defaultDevSequence.add(DeviceType.HUAWEI);
        defaultDevSequence.add(DeviceType.HONOR7);
        defaultDevSequence.add(DeviceType.HTC);
        defaultDevSequence.add(DeviceType.IE_UART);
        defaultDevSequence.add(DeviceType.IE_UART2);
        defaultDevSequence.add(DeviceType.SMART_ZAZA);
        defaultDevSequence.add(DeviceType.LATTICE_OPPO);
        defaultDevSequence.add(DeviceType.LATTICE_ZTE);
        defaultDevSequence.add(DeviceType.ZTE_IRS);
        defaultDevSequence.add(DeviceType.LATTICE_ZTEHS);
        defaultDevSequence.add(DeviceType.SKYWORTH_SPI);
        defaultDevSequence.add(DeviceType.TCL_FP_SPI);
        defaultDevSequence.add(DeviceType.GOOGLE);
        defaultDevSequence.add(DeviceType.TN_I2C);
        defaultDevSequence.add(DeviceType.TQ_IR_SOCKET_OUTLET);

        Logger.error("DeviceChecker", "getDefaultDevSequence.............defaultDevSequence -> ");

        // Priority devices come from DevicePriorityStore. A null or empty result leaves the
        // default order untouched.
        List<DeviceType> priorDevices = DevicePriorityStore.getPriorDevices();

        Logger.info("DeviceChecker", "getDefaultDevSequence.............priorDevices -> ");
        if (priorDevices != null) {
            if (priorDevices.size() > 0) {
                // Walking the priority list backwards and always inserting at index 1 leaves the
                // priority devices in their stored order. In the example [A, B, C, D] with
                // priorities [C, D], D is handled first, giving [A, D, B, C]; then C gives [A, C,
                // D, B].
                for (int i = priorDevices.size() - 1; i >= 0; i--) {
                    DeviceType dType = priorDevices.get(i);
                    // Null entries in the stored list are skipped.
                    if (dType != null) {
                        // Removing the type before inserting it keeps each type listed once. A
                        // priority type that is not in the defaults is still inserted, so stored
                        // types can make the list longer.
                        if (defaultDevSequence.contains(dType))
                            defaultDevSequence.remove(dType);
                        // If at most one entry remains after the removal, the type is appended
                        // rather than inserted at index 1.
                        if (defaultDevSequence.size() > 1) {
                            defaultDevSequence.add(1, dType);
                        } else
                            defaultDevSequence.add(dType);
                    }


                }
            }
        }
        Logger.verbose("DeviceChecker", "getDefaultDevSequence......重置优先级后.......defaultDevSequence -> ");
        return defaultDevSequence;
    }

    /**
     * The owner sequence has no USB, ZaZa or socket outlet entries, and it puts HTC_MIXED and
     * HTC_MIXED2 ahead of TYD. Priorities are applied in the same way as in getDefaultDevSequence,
     * with one difference noted below.
     */
    public static List<DeviceType> getOwnerDevSequence() {
        List<DeviceType> ownerDevSequence = new ArrayList<DeviceType>();
        ownerDevSequence.add(DeviceType.LATTICE_IRS);
        ownerDevSequence.add(DeviceType.IXTETRO_CIR);
        ownerDevSequence.add(DeviceType.HTC_MIXED);
        ownerDevSequence.add(DeviceType.HTC_MIXED2);
        ownerDevSequence.add(DeviceType.TYD);
        ownerDevSequence.add(DeviceType.AS43);
        ownerDevSequence.add(DeviceType.SAMSUNG);
        ownerDevSequence.add(DeviceType.SAMSUNG44);
        ownerDevSequence.add(DeviceType.HUAWEI);
        ownerDevSequence.add(DeviceType.HONOR7);
        ownerDevSequence.add(DeviceType.HTC);
        ownerDevSequence.add(DeviceType.IE_UART);
        ownerDevSequence.add(DeviceType.IE_UART2);
        ownerDevSequence.add(DeviceType.LATTICE_OPPO);
        ownerDevSequence.add(DeviceType.LATTICE_ZTE);
        ownerDevSequence.add(DeviceType.ZTE_IRS);
        ownerDevSequence.add(DeviceType.LATTICE_ZTEHS);

        ownerDevSequence.add(DeviceType.SKYWORTH_SPI);
        ownerDevSequence.add(DeviceType.TCL_FP_SPI);
        ownerDevSequence.add(DeviceType.GOOGLE);
        ownerDevSequence.add(DeviceType.TN_I2C);

        Logger.error("DeviceChecker", "getOwnerDevSequence.............ownerDevSequence -> ");

        List<DeviceType> priorDevices = DevicePriorityStore.getPriorDevices();

        if (priorDevices != null) {
            if (priorDevices.size() > 0) {
                for (int i = priorDevices.size() - 1; i >= 0; i--) {
                    DeviceType dType = priorDevices.get(i);
                    if (dType != null) {
                        // Unlike the default sequence, a priority type is moved only if it is
                        // already in this list. Stored types outside it are ignored, so the list
                        // never grows.
                        if (ownerDevSequence.contains(dType)) {
                            ownerDevSequence.remove(dType);
                            if (ownerDevSequence.size() > 1) {
                                ownerDevSequence.add(1, dType);
                            } else
                                ownerDevSequence.add(dType);
                        }
                    }
                }
            }
        }
        Logger.verbose("DeviceChecker", "getOwnerDevSequence......重置优先级后.......ownerDevSequence -> ");
        return ownerDevSequence;
    }

    /**
     * 判断当前连接的设备是否可以学习遥控器
     */
    public static boolean isCurrentDeviceLearnable() {
        // A missing or disconnected current device is never learnable.
        Device device = DeviceManager.getInstance().getCurrentDevice();
        if (device == null || !device.isConnected())
            return false;
        switch (device.getDevType()) {

            // USB and standard Bluetooth are treated as learnable without asking the device. Every
            // other type defers to the device's supportLearning().
            case USB_IXTETRO:
            case BLUE_STD:
                return true;
            default:
                return device.supportLearning();
        }

    }


    /**
     * Asks the connected USB hardware for its version and GUID by sending command 7 and waiting
     * for a reply of the same type. It returns the GUID string, or null when no matching reply
     * arrives or the payload has an unexpected length.
     */
    private static String getUsbDevGuid() {
        DeviceHolder holder = DeviceHolder.getInstance();
        Logger.info("DeviceChecker", "getUsbDevGuid..........USB设备连接成功后初始化硬件信息");
        int msgid = 0;
        // With this counter the do/while runs at most twice. After the first attempt --tryTimes
        // gives 1, so the loop repeats; after the second it gives 0, and the loop stops.
        int tryTimes = 2;
        IControlIRData recFrame = null;
        do {
            // A new message id is taken for each attempt, so a reply is accepted only if it
            // answers the latest request. A late reply to an earlier attempt fails the id check.
            msgid = IControlApplication.getInstance().getMsgId();

            Logger.warn("DeviceChecker", "尝试获取硬件信息!!!。。。。。msgId=" + msgid);

            holder.sendCommand(7, msgid);
            // Waits up to 500 ms for a frame carrying this message id.
            recFrame = holder.waitForFrame(500L, msgid);

            Logger.error("DeviceChecker", "#####。。。。。。。。recFrame = " + recFrame);
            // A frame counts only if its message id and its type both match; anything else leads
            // to another attempt.
            if (recFrame != null && recFrame.getMsgId() == msgid && recFrame.getType() == 7) {
                Logger.verbose("DeviceChecker", "#####................收到回包");
                break;
            }
        } while (--tryTimes > 0);

        Logger.debug("DeviceChecker", "#####................处理获取设备version及GUID信息");
        // The same test is repeated because the loop also ends when the attempts run out without a
        // match. msgid then holds the id of the last attempt.
        if (recFrame != null && recFrame.getMsgId() == msgid && recFrame.getType() == 7) {
            Logger.debug("DeviceChecker", "#####................获取硬件版本");
            String guid = null;

            //获取设备校验信息
            byte[] versionBytes = recFrame.getData();
            Logger.debug("DeviceChecker", "#####................versionBytes = " + versionBytes);
            // Only a payload of exactly 38 bytes is used; any other length falls through to the
            // failure log and null.
            if (versionBytes.length == 38) {
                Logger.debug("DeviceChecker", "#####................获取...pcb,GUID");
                //version信息
                String version = "pcb:" + (int) versionBytes[0] + ",soft:" + (int) versionBytes[1];
                Logger.verbose("DeviceChecker", "DEVVERSION=" + version);
                //guid信息
                guid = new String(versionBytes, 2, versionBytes.length - 2);
                Logger.info("DeviceChecker", "GUID=" + (guid));

                return guid;
            }

        }

        Logger.info("DeviceChecker", "获取硬件信息失败");
        return null;
    }


    private DeviceChecker() {
    }

    /**
     * Holds the single instance once getInstance has created it. No static method reads this
     * field.
     */
    private static DeviceChecker instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static DeviceChecker getInstance() {
        if (instance == null) {
            instance = new DeviceChecker();
        }
        return instance;
    }

    static {
        // Java runs this block when the class is initialized, which is triggered by the first call
        // to any static method here. So DeviceInitializer.init runs before the body of any method
        // in this class.
        DeviceInitializer.init(IControlApplication.getAppContext());
    }
}
