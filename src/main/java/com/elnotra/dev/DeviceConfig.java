package com.elnotra.dev;

/**
 * 上传结果回调 of a command sent to the standard remote.
 */
public interface DeviceConfig {
    void onSuccess();

    /**
     * 10001 the device did not answer, 10002 the device refused the command.
     */
    void onError(int errorCode);
}
