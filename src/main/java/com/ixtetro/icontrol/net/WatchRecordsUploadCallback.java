package com.ixtetro.icontrol.net;

/**
 * 收视记录上传回调: 10000 uploaded, 10003 failure, 12000 offline.
 */
public interface WatchRecordsUploadCallback {
    void onResult(int code);
}
