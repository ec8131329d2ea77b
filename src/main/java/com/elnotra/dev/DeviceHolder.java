/*
 * Owns one receive pipeline for the current Device. A ReceiverThread parked in wait() is woken
 * before each reply is awaited, and it drains device data into a map keyed by message id. Callers
 * send through sendCommand or sendBuffer, then call waitForFrame, which polls that map every 100
 * ms until the reply appears, the time runs out, or the receiver flags a stop or an error. The
 * waiting and receiveError flags are how the receiver thread tells the polling caller to give up
 * early. reset, run at construction and from onDeviceConnected, stops any running thread, drops
 * buffered replies and starts a fresh receiver.
 */
package com.elnotra.dev;

import com.ixtetro.icontrol.util.Logger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public final class DeviceHolder {
    private static DeviceHolder instance = null;
    /**
     * 接收线程
     */
    private ReceiverThread receiver = null;
    /**
     * 设备
     */
    Device device;
    /**
     * 存放接收到的回包，key=消息id，value=回包消息
     */
    private Map<Integer, IControlIRData> receivedFrames;
    /**
     * 等待时间。以此为单位
     */
    private static long sleepInterval = 100;
    /**
     * 接收到的回包缓存
     */
    private ReceiveBuffer buffer;
    /**
     * 是否已停止等待回包
     */
    private boolean waiting;
    /**
     * 接收线程是否已经开启
     */
    private boolean threadStarted;
    /**
     * 接收遇到异常
     */
    private boolean receiveError;
    /**
     * 上次发送的指令号
     */
    private int lastCmdType;
    /**
     * 上次消息的id
     */
    private int lastMsgId;
    /**
     * 停止接收的标志
     */
    boolean stopped;



    /**
     * private constructor to prevent clients from instantiating.
     */
    private DeviceHolder() {
        // Starts the receiver thread from the constructor, so the first getInstance call already
        // has a live receiver.
        reset();
    }

    /**
     * Returns the instance of this singleton.
     */
    public static synchronized DeviceHolder getInstance() {
        // Lazy creation under the class lock; every later call returns the same holder with its
        // thread and reply map.
        if (instance == null) {
            instance = new DeviceHolder();
        }
        return instance;
    }

    /**
     * 停止接收线程，清空接收缓存区并重新开启接收
     */
    private void reset() {

        // A started thread is stopped first: stopped ends its loop and interrupt breaks it out of
        // wait(). receiver is dropped because a Thread object can be started only once.
        if (threadStarted == true) {
            receiveError = false;
            buffer = null;
            stopped = true;
            if (receiver != null) {
                this.receiver.interrupt();
                receiver = null;
            }
            waiting = false;
            threadStarted = false;
        }
        // A fresh map discards replies still held from the previous device or session.
        receivedFrames = new ConcurrentHashMap<Integer, IControlIRData>();
        buffer = new ReceiveBuffer(this);
        waiting = false;
        receiveError = false;
        // stopped must be false again before startReceiver, or the new thread's loop would exit at
        // once.
        stopped = false;
        // start receiving thread
        startReceiver();
    }

    /**
     * 尝试获得回包。把收到的回包放入接收map里
     */
    final boolean receiveData() {
        try {
            // Drains while the device reports data; a null device ends the loop at once, and the
            // method returns false.
            while (device == null ? false : device.hasData()) {
                Logger.error("DeviceHolder", "receive....#######...start....");
                final IControlIRData recData = device.readData();
                Logger.debug("DeviceHolder", "receive...........recData=" + recData);
                if (recData != null) {
                    // Stores the reply under its message id, replacing any earlier reply with that
                    // id, and returns after one reply so the thread goes back to wait().
                    receivedFrames.put(recData.getMsgId(), recData);
                    Logger.debug("DeviceHolder", "finish....received data.............return...");
                    return true;
                } else {
                    Logger.error("DeviceHolder", "receive.........recData=null ! .......this.lastCmd=" + lastCmdType);
                    // A null read after a USB_IXTETRO command (lastCmdType not -999) resends that
                    // command with the same id and keeps reading; after other sends it sets
                    // waiting so waitForFrame can end early.
                    if (lastCmdType != -999) {

                        Logger.warn("DeviceHolder", "receive....重发上一条指令.....currentMsgId=" + lastMsgId);
                        sendCommand(lastCmdType, lastMsgId);
                        Logger.info("DeviceHolder", "continue receive....................");
                        continue;
                    } else {
                        Logger.info("DeviceHolder", "receive......stopWaitDiyData....return false");
                        waiting = true;
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("DeviceHolder", "DeviceHolder....接收异常！");
            // An error only raises receiveError, which waitForFrame reads; the thread loop keeps
            // running.
            receiveError = true;
        }
        Logger.info("DeviceHolder", "not received data.............return...");

        return false;
    }

    /**
     * 发送前准备重新开始接收
     */
    private synchronized void wakeReceiver() {
        if (receiver == null) {
            Logger.error("DeviceHolder", "continueRec...........................this.mReceiver==null !!!!!!!!!!!!!");

            // With no thread, a full reset restarts receiving and also clears stored replies.
            reset();
        } else {
            // ReceiverThread waits on its own monitor, so notify must hold that same lock.
            synchronized (receiver) {
                Logger.info("DeviceHolder", "唤醒接收。。。");
                receiver.notify();
            }
        }
    }

    /**
     * 开启接收线程
     */
    private synchronized void startReceiver() {
        if (receiver == null) {
            receiver = new ReceiverThread(this);
        }
        Logger.info("DeviceHolder", "开启接收线程。。。。");
        receiver.start();
        threadStarted = true;
    }

    /**
     * 开始寻找指定消息的回包
     *
     * @param timeOut 寻找时间
     * @param msgId   消息id
     */
    public final synchronized IControlIRData waitForFrame(long timeOut, int msgId) {
        IControlIRData ret = null;
        waiting = false;
        receiveError = false;
        // Removes any stale reply with this id, so only a reply stored after this call is
        // returned.
        receivedFrames.remove(msgId);
        lastMsgId = msgId;
        boolean noLimit = false;
        long limit = 0;
        wakeReceiver();
        Logger.warn("DeviceHolder", "try find back frame ..msg_id = " + msgId + ",timeout = " + timeOut);
        // Example: timeOut 1000 gives limit 10, so up to ten 100 ms polls; timeOut 50 gives limit
        // 0, which still allows one poll. 0 means no count limit.
        if (timeOut == 0) {
            noLimit = true;
            limit = -1;
        } else {
            limit = timeOut / sleepInterval;
        }

        while (true) {
            try {
                Thread.sleep(sleepInterval);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag and gives up; the checks after the loop decide the
                // result.
                Thread.currentThread().interrupt();
                break;
            }

            ret = receivedFrames.get(msgId);
            if (ret != null) {
                Logger.verbose("DeviceHolder", "从回包map里查找对应的回包..........找到正确的回包，从缓存中删除此回包");
                receivedFrames.remove(msgId);
                break;
            }
            limit--;
            // With a limit, the loop ends when the count runs out. With timeOut 0, limit starts at
            // -1 and so is always at or below zero, and the loop ends only once the receiver sets
            // waiting or receiveError.
            if (limit <= 0 && (!noLimit || waiting || receiveError)) {
                break;
            }
        }

        //没有找到回包但已停止等待时返回空回包
        if (ret == null && waiting) {
            ret = new IControlIRData();
        }
        waiting = true;
        Logger.verbose("DeviceHolder", "end find.....");
        //超时，未收到正确回包，停止接收
        if (!noLimit && limit <= 0) {
            stopWaiting();
        }

        Logger.verbose("DeviceHolder", "最后返回的回包 --> " + ret);
        return ret;
    }

    /**
     * A new device is connected: receiving starts over, so replies meant for the old device are
     * dropped.
     */
    public final synchronized void onDeviceConnected() {
        reset();
    }

    /**
     * Accepts null; receiveData then returns false, and sendCommand refuses to send.
     */
    public final void setDevice(final Device device_) {
        if (device_ != null)
            Logger.error("DeviceHolder", "setDevice....########..........更换设备为 -> " + device_.getDevType());
        device = device_;
    }

    /**
     * 发送指令
     */
    public final boolean sendCommand(int command, int msgId) {
        Logger.debug("DeviceHolder", "send......cmdType=" + command + ",cmdId=" + msgId);
        boolean ret = false;
        if (device == null) {
            return false;
        }
        // Only USB_IXTETRO devices are written to and remembered for resend. Any other type skips
        // the device, reports success and sets -999, which turns off resending in receiveData.
        if (device.getDevType() == DeviceType.USB_IXTETRO) {
            lastCmdType = command;
            lastMsgId = msgId;
            try {
                ret = device.sendCommand(command, msgId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            lastCmdType = -999;
            ret = true;
        }
        return ret;
    }


    public final boolean sendBuffer(int freq, byte[] buffer, int msgId) {
        boolean ret = false;
        if (buffer == null) {
            Logger.error("DeviceHolder", "send..................buffer=null !!!!!!!!!!!!!!!!!!!!!!!!!!");
        } else {
            Logger.verbose("DeviceHolder", "send....................freq=" + freq + ",cmdId=" + msgId + ",buffer.length=" + buffer.length + " , device = " + device);

            // Buffers are never resent on a null read.
            lastCmdType = -999;

            try {
                // A null device throws here, and the catch turns that into a false result.
                ret = device.sendBuffer(freq, buffer, msgId);
            } catch (final Exception e) {
                Logger.error("DeviceHolder", "send............IOException..............");
                e.printStackTrace();
            }

        }
        return ret;
    }

    public final void reconnectUsb() {
        Logger.info("DeviceHolder", "usbReconnect()");
        if (device != null) {
            DeviceType deviceType = device.getDevType();
        }
    }

    /**
     * 清空接收缓存
     */
    public final void clearBuffer() {
        // Zeroes all 2048 bytes and the fill length in place, keeping the same array.
        for (int i = 0; i < buffer.data.length; i++) {
            buffer.data[i] = 0;
        }
        buffer.length = 0;
    }


    /**
     * 停止接收
     */
    public final void stopWaiting() {
        Logger.error("DeviceHolder", "stopWaitDiyData..####...停止等待diy数据..........device.stopRec().");
        // Setting waiting lets a polling waitForFrame with timeOut 0 stop; the device is then
        // asked to stop receiving.
        waiting = true;
        if (device != null) {
            device.stopReceive();
        }
    }
}
