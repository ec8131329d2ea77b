/*
 * Handler that refreshes the WifiManageFragment's app and store tabs. On message 0 it reloads the
 * data of the "app" activity and triggers the auto-refresh of the "store" activity. Every message,
 * including ones with other codes, is only logged first.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elnotra.ott.AppStoreActivity;
import com.elnotra.ott.WifiMainActivity;

final class RefreshHandler2 extends Handler {
    final WifiManageFragment fragment;

    RefreshHandler2(WifiManageFragment wifiManageFragment) {
        super();
        fragment = wifiManageFragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        Log.e("WifiMainActivity", "receive fresh message!");
        switch (msg.what) {
            case 0:
                // Both calls share one try block, so if the first one throws (for example a null
                // or wrongly typed activity), the store refresh is skipped as well and the failure
                // is only logged.
                try {
                    ((WifiMainActivity) fragment.localActivityManager.getActivity("app")).loadData();
                    ((AppStoreActivity) fragment.localActivityManager.getActivity("store")).postAutoRefresh();
                } catch (Exception e) {
                    Log.e("WifiMainActivity", "refresh failed");
                }
                break;
            default:
                break;
        }
    }
}
