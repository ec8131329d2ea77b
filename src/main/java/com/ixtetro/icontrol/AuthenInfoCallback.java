/*
 * Reports the outcome of a grant-by-code request to the scan activity's handler: what 3 for
 * success, what 4 for anything else.
 */
package com.ixtetro.icontrol;

import android.os.Message;
import android.util.Log;

import com.ixtetro.plug.client.GrantCallback;

final class AuthenInfoCallback implements GrantCallback {
    final AuthenInfoRunnable callbackOwner;

    AuthenInfoCallback(AuthenInfoRunnable authenInfoRunnable) {
        callbackOwner = authenInfoRunnable;
    }

    @Override
    public final void onResult(int errcode, String authenInfo) {
        Log.e("wifiplug", "onautheninfo:errcode----------" + errcode);
        Message msg = new Message();
        // 10000 is the only code treated as success. The authen info string goes into obj on both
        // paths, so the handler must check what before using it.
        if (errcode == 10000) {
            msg.what = 3;
        } else {
            msg.what = 4;
        }
        msg.obj = authenInfo;
        callbackOwner.activity.handler.sendMessage(msg);
    }
}
