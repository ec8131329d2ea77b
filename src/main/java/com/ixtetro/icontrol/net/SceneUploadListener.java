package com.ixtetro.icontrol.net;

/**
 * 场景遥控器映射上传回调: 10000 uploaded, 10003 failure, 12000 offline.
 */
public interface SceneUploadListener {
    void onUploaded(int code);
}
