package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.remote.BrandInfo;

/**
 * 遥控器上传回调: 10000 uploaded, with the brand the server bound the remote to (or null).
 */
public interface RemoteUploadListener {
    void onUploaded(int code, BrandInfo brand);
}
