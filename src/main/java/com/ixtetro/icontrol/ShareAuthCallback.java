/*
 * Packs the share-code reply into a WifiPlugBindInfo and sends it to the share activity's handler
 * as what 1 when the code is 10000, or as what 2 otherwise.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.ixtetro.plug.client.AuthCodeCallback;
import com.ixtetro.wifi.plug.WifiPlugBindInfo;

final class ShareAuthCallback implements AuthCodeCallback {
    final ShareTokenRunnable parentTask;

    ShareAuthCallback(ShareTokenRunnable shareTokenRunnable) {
        parentTask = shareTokenRunnable;
    }

    @Override
    public final void onResult(int errcode, String code, String remoteid, String wifissid) {
        Message msg = new Message();
        if (errcode == 10000) {
            msg.what = 1;
        } else {
            msg.what = 2;
        }
        WifiPlugBindInfo pBind = new WifiPlugBindInfo();
        pBind.setCode(code);
        // The device token comes from the activity's plug, which ties the returned code to that
        // plug. The bind info is filled and attached even when the request failed.
        pBind.setDevicetoken(parentTask.activity.wifiPlug.getToken());
        pBind.setRemoteid(remoteid);
        pBind.setWifissid(wifissid);
        msg.obj = pBind;
        parentTask.activity.handler.sendMessage(msg);
    }
}
