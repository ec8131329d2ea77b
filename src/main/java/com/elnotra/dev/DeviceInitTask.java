/*
 * Puts every IR device driver the app knows into DevMode.local on the thread that runs it. Device
 * singletons are fetched with the application context and switched, then those from the stored
 * priority list, or else a fixed fallback set, are switched again. All calls share one try block,
 * so an exception from any of them skips every call after it and is only printed.
 */
package com.elnotra.dev;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.Vendor;

import java.util.List;

/**
 * 设备初始化任务
 */
final class DeviceInitTask implements Runnable {
    /**
     * Not read by run(), which reaches devices through static getInstance calls and DeviceManager
     * statics.
     */
    final DeviceManager deviceManager;

    DeviceInitTask(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    /**
     * Switches every known IR driver to local mode. The USB driver is switched only when
     * usbSupported, and the audio device only for the IXTETRO, FITPRO and OPPO brands.
     */
    @Override
    public final void run() {
        try {
            // The USB driver is touched only when DeviceManager reports USB support.
            if (DeviceManager.usbSupported) {
                DeviceDriver.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);
            }
            // The audio device is limited to these three brands here; the fallback branch below
            // uses IXTETRO alone.
            if (IControlApplication.appBrand == Vendor.IXTETRO || IControlApplication.appBrand == Vendor.FITPRO || IControlApplication.appBrand == Vendor.OPPO) {
                AudioDevice.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);
            }
            // The order of these calls matters for failures: whichever one throws stops all that
            // follow.
            SIRDevice.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//sirdevice
            Samsung44Device.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//三星
            HWIRDevice.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);
            HTCIRDevice.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//HTCIR
            Google44Device.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//Google44


            HaierSPIDevice.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//spi
            TLUartDevice.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//tluart
            TLI2CDevice.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//i2c
            TQUartDevice.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//TQUART
            TLSPIDevice.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//TLSPI
            TLOPPOUartDevice.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//TLOPPOUART

            LatticeZTE201402.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//latticeZTE
            HTCIRDevice.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//HTCIR

            // A non-empty stored priority list is also set to local; otherwise the fixed set is
            // set again, with the audio device only for IXTETRO.
            List<DeviceType> prioDevices = DevicePriorityStore.getPriorDevices();
            // A null or empty stored list selects the fixed fallback set.
            if (prioDevices != null && prioDevices.size() > 0) {
                for (DeviceType dt : prioDevices) {
                    // Entries are not null-checked, so a type with no device throws here and ends
                    // the whole task through the catch.
                    Device dev = DeviceManager.getDevice(dt);
                    dev.setDevModel(DevMode.local);
                }
            } else {
                if (IControlApplication.appBrand == Vendor.IXTETRO) {
                    AudioDevice.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);
                }
                SIRDevice.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//sirdevice
                Samsung44Device.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//三星
                HWIRDevice.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);
                HTCIRDevice.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//HTCIR
                Google44Device.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//Google44


                HaierSPIDevice.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//spi
                TLUartDevice.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//tluart
                TLI2CDevice.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//i2c
                TQUartDevice.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//TQUART
                TLSPIDevice.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//TLSPI
                TLOPPOUartDevice.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//TLOPPOUART

                LatticeZTE201402.getInstance(IControlApplication.getAppContext()).setDevModel(DevMode.local);//latticeZTE
            }
        } catch (Exception e) {
            // Failures are printed and swallowed; the task never reports them to whoever scheduled
            // it.
            e.printStackTrace();
        }
    }
}
