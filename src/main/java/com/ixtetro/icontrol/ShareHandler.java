/*
 * Handles the messages that ShareAuthCallback sends to the share activity. What 1 stores the bind
 * info on the activity and shows its QR code, what 2 shows the loading error view, and any other
 * value is ignored.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

import com.ixtetro.wifi.plug.WifiPlugBindInfo;

final class ShareHandler extends Handler {
    final WifiPlugShareActivity activity;

    ShareHandler(WifiPlugShareActivity activity) {
        this.activity = activity;
    }

    // 1: a new share code arrived, 2: the code request failed
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: {
                // A null obj leaves the previous bindInfo and the screen as they were.
                WifiPlugBindInfo pBind = (WifiPlugBindInfo) msg.obj;
                if (pBind != null && !pBind.equals("")) {
                    // The field is stored first and the same object is passed to showQrCode, so
                    // the activity's bindInfo and the displayed code agree.
                    activity.bindInfo = pBind;
                    WifiPlugShareActivity.showQrCode(activity, activity.bindInfo);
                }
                break;
            }
            case 2:
                WifiPlugShareActivity.showLoadingError(activity);
                break;
            default:
                break;
        }
    }
}
