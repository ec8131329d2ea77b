/*
 * Callback for data received per command type, then a completion signal.
 */
package com.elnotra.dev;

interface SendCallback {
    /**
     * 收到数据
     */
    void onDataReceived(int cmdType, byte[] data);

    /**
     * 指令发送完毕
     */
    void onComplete();
}
