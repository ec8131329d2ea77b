/*
 * Result handler tied to a WifiPlugBindRunnable: it logs every code. Only on 10000 does it mark
 * that runnable's plug as uploaded and save it through WifiPlugOperatorImpl.
 */
package com.elnotra.view;

import android.util.Log;

import com.ixtetro.plug.client.AuthCallback;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class PlugUploadCallback implements AuthCallback {
    final WifiPlugBindRunnable owner;

    PlugUploadCallback(WifiPlugBindRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int resultCode) {
        Log.e("配置", "errcode " + resultCode);
        if (resultCode == 10000) {
            this.owner.plug.setUpload(true);
            WifiPlugOperatorImpl.getInstance(this.owner.adapter.context).saveWifiPlug(this.owner.plug);
        }
    }
}
