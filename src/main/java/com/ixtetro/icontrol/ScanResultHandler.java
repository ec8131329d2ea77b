package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

/**
 * Result of granting the scanned plug (AuthenInfoCallback): 3 granted, with the plug's wifi
 * password, 4 refused. A granted plug is kept as a shared one (group 2), not yet uploaded, so the
 * plug list authorises it with the cloud.
 */
final class ScanResultHandler extends Handler {
    final WifiPlugScanActivity activity;

    ScanResultHandler(WifiPlugScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3: {
                WifiPlug plug = new WifiPlug();
                plug.setToken(activity.plugInfo.getDevicetoken());
                plug.setRemote_id(activity.plugInfo.getRemoteid());
                plug.setWifissid(activity.plugInfo.getWifissid());
                plug.setWifipassword((String) msg.obj);
                plug.setGroup(2);
                plug.setUpload(false);
                activity.wifiPlug = plug;
                WifiPlugOperatorImpl.getInstance(activity).saveWifiPlug(plug);
                if (!WifiPlugOperatorImpl.wifiNetwork.getWifiPlugs().contains(plug)) {
                    WifiPlugOperatorImpl.wifiNetwork.getWifiPlugs().add(plug);
                }
                activity.showLoadOk();
                break;
            }
            case 4:
                activity.showLoadError();
                break;
            default:
                break;
        }
    }
}
