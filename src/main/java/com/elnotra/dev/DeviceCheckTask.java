/*
 * Probes a sequence of device types in order on whatever thread runs it, and makes the first one
 * that passes DeviceChecker the manager's active IR device. Each candidate is fetched from
 * DeviceManager, bound to the manager's irSender, then checked. A pass stores it on the manager
 * and stops checking, while some passes on Android version 444 or later start a new check with one
 * replacement type instead. The static checkInterrupted flag ends the scan early. If nothing
 * passes, the sender and device are cleared, and handleNoDevice runs unless the scan was
 * interrupted.
 */
package com.elnotra.dev;

import com.elnotra.util.AppPreferences;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备检测任务
 */
final class DeviceCheckTask implements Runnable {
    /**
     * Raw list whose elements are cast to DeviceType; null elements are skipped.
     */
    final List devSequence;
    final DeviceManager deviceManager;

    DeviceCheckTask(DeviceManager dm, List seq) {
        this.deviceManager = dm;
        this.devSequence = seq;
    }

    @Override
    public final void run() {//依次检查设备序列中的设备种类
        Logger.debug("DeviceManager", "checkDev..........devSequence=");
        // The body runs at least once, so an empty list makes get(0) throw; the catch prints it
        // and the loop condition then ends the scan with no device.
        int pos = 0;
        do {
            try {
                // pos is advanced before anything else, so a continue or an exception moves on to
                // the next entry rather than trying this one again.
                final DeviceType devType = (DeviceType) devSequence.get(pos++);
                if (devType == null) {
                    Logger.warn("DeviceManager", "checkDev.....devType = null !!!");
                    continue;
                }


                final Device dev = DeviceManager.getDevice(devType);
                if (dev == null) {
                    Logger.warn("DeviceManager", "尝试获取设备.....devType=" + devType + "，未获得！！！");
                    continue;
                }

                Logger.verbose("DeviceManager", "checkDev.......更换...1....dev -> " + dev.getDevType());
                // The sender is pointed at the candidate before DeviceChecker runs on it.
                deviceManager.irSender.setDevice(dev);

                if (DeviceChecker.getInstance().checkDevice(dev)) {
                    Logger.info("DeviceManager", "checkDev..............设备 -> " + dev + " 检查通过! ");
                    Logger.verbose("DeviceManager", "checkDev.......1111.......判断是否满足切换到Google44或HTC_MIXED2...条件：1.当前检查序列>1；2.Android44或HTC_MIXED 3.系统4.4.4以上 ");
                    // Example: sequence [SAMSUNG44, HTC] on version 444 with SAMSUNG44 passing
                    // starts a new check of [GOOGLE] and returns without adopting SAMSUNG44; that
                    // one-element list cannot meet the size condition again.
                    if (devSequence.size() > 1 && SystemInfo.getAndroidVersion() >= 444 && (devType == DeviceType.SAMSUNG44 || devType == DeviceType.HTC_MIXED)) {

                        if (devType == DeviceType.SAMSUNG44) {
                            Logger.info("DeviceManager", "checkDev..222..##########.....切换到Google44....");
                            List tmpDevSquence = new ArrayList<>();
                            tmpDevSquence.add(DeviceType.GOOGLE);
                            deviceManager.checkDevs(tmpDevSquence);
                        } else {
                            Logger.info("DeviceManager", "checkDev..222..##########.....切换到HTC_MIXED2....");
                            List tmpDevSquence = new ArrayList<>();
                            tmpDevSquence.add(DeviceType.HTC_MIXED2);
                            deviceManager.checkDevs(tmpDevSquence);
                        }
                        return;
                    }

                    Logger.verbose("DeviceManager", "checkDev.......更换...2....dev -> " + dev.getDevType());
                    deviceManager.irSender.setDevice(dev);
                    deviceManager.device = dev;

                    //NOTE: 设置AudioDevice的子类型
                    if (dev instanceof AudioDevice) {
                        // Stored sub-type value, defaulting to SMART_ZAZA's value when nothing was
                        // saved.
                        int zazaType = AppPreferences.getInstance().getPreferences().getInt("vaiable_user_selected_zaza_type", DeviceType.SMART_ZAZA.getValue());
                        ((AudioDevice) dev).setZazaType(DeviceType.fromValue(zazaType));
                    }

                    deviceManager.stopChecking();
                    deviceManager.setDevType(dev.getDevType());
                    // A TQ_IR_SOCKET_OUTLET device becomes active but is never stored as
                    // spareDevice.
                    if (dev.getDevType() != DeviceType.TQ_IR_SOCKET_OUTLET) {
                        deviceManager.spareDevice = dev;
                    }

                    DeviceManager.initAIDevConnectStatus(dev.getDevType());

                    return;
                } else {

                    // Only a failed HTC that matches the last used type gets extra attempts; every
                    // other failure falls through to the warning and the next entry.
                    if (devType == deviceManager.lastDevType && deviceManager.lastDevType == DeviceType.HTC) {
                        Logger.verbose("DeviceManager", "checkDev.....是最后使用的设备类型。则未连接成功时再做一次尝试连接.........设备 -> " + devType);
                        int tryTimes = 0;
                        // Three more attempts 700 ms apart (tryTimes 0, 1, 2); an interrupted
                        // sleep is only printed and the attempt still runs.
                        do {
                            Logger.verbose("DeviceManager", "checkDev........再做一次尝试连接....tryTimes = " + tryTimes);
                            try {
                                Thread.sleep(700L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (!DeviceChecker.getInstance().checkDevice(dev)) {
                                Logger.warn("DeviceManager", "checkDev..............设备 -> " + dev + " 失败! ");
                            } else {
                                Logger.info("DeviceManager", "checkDev..............设备 -> " + dev + " 检查通过! ");
                                Logger.verbose("DeviceManager", "checkDev.......22222.......判断是否满足切换到Google44或HTC_MIXED2...条件：1.当前检查序列>1；2.Android44或HTC_MIXED 3.系统4.4.4以上 ");
                                if (devSequence.size() > 1 && SystemInfo.getAndroidVersion() >= 444 && (devType == DeviceType.SAMSUNG44 || devType == DeviceType.HTC_MIXED)) {

                                    if (devType == DeviceType.SAMSUNG44) {
                                        Logger.info("DeviceManager", "checkDev..222..##########.....切换到Google44....");
                                        List tmpDevSquence = new ArrayList<>();
                                        tmpDevSquence.add(DeviceType.GOOGLE);
                                        deviceManager.checkDevs(tmpDevSquence);
                                    } else {
                                        Logger.info("DeviceManager", "checkDev..222..##########.....切换到HTC_MIXED2....");
                                        List tmpDevSquence = new ArrayList<>();
                                        tmpDevSquence.add(DeviceType.HTC_MIXED2);
                                        deviceManager.checkDevs(tmpDevSquence);
                                    }
                                    return;
                                }

                                // Same adoption steps as the first pass, except that spareDevice
                                // is not updated on this path.
                                Logger.verbose("DeviceManager", "checkDev.......更换...3....dev -> " + dev.getDevType());
                                deviceManager.irSender.setDevice(dev);
                                deviceManager.device = dev;
                                //NOTE: 设置AudioDevice的子类型
                                if (dev instanceof AudioDevice) {
                                    int zazaType = AppPreferences.getInstance().getPreferences().getInt("vaiable_user_selected_zaza_type", DeviceType.SMART_ZAZA.getValue());
                                    ((AudioDevice) dev).setZazaType(DeviceType.fromValue(zazaType));
                                }
                                deviceManager.stopChecking();
                                deviceManager.setDevType(dev.getDevType());
                                DeviceManager.initAIDevConnectStatus(dev.getDevType());

                                return;
                            }
                        } while (++tryTimes < 3);
                        // After three failed retries, go straight to the next entry without the
                        // generic failure warning.
                        continue;
                    }

                    Logger.warn("DeviceManager", "checkDev..............设备 -> " + dev + " 失败! ");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (pos < devSequence.size() && !DeviceManager.checkInterrupted);
        Logger.warn("DeviceManager", "checkDev...........没有可用设备");
        // Reached only when no candidate was adopted, so any earlier device is dropped.
        deviceManager.irSender.setDevice(null);
        deviceManager.device = null;

        // An interrupted scan still clears the device but skips handleNoDevice.
        if (!DeviceManager.checkInterrupted) {
            deviceManager.handleNoDevice();
        }
    }


}
