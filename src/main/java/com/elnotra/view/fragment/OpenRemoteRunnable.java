/*
 * Posted 500 ms after showAllFinished to move from the setup flow to the remote screen. If the
 * fragment holds a wifiPlug, it marks the plug uploaded and saves it. It then records remote
 * category 2 both in the application and as the intent extra, sets the wifi-plug-showing flag and
 * starts BaseRemoteActivity.
 */
package com.elnotra.view.fragment;

import android.content.Intent;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.RemoteActivityMenuFragment;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class OpenRemoteRunnable implements Runnable {

    final WifiPlugLoginFragment fragment;

    OpenRemoteRunnable(WifiPlugLoginFragment wifiplugloginfragment) {
        fragment = wifiplugloginfragment;
    }

    @Override
    public final void run() {
        // With no wifiPlug, nothing happens and the screen stays on the finished state.
        if (fragment.wifiPlug != null) {
            fragment.wifiPlug.setUpload(true);
            WifiPlugOperatorImpl.getInstance(fragment.getActivity()).saveWifiPlug(fragment.wifiPlug);
            IControlApplication.getInstance();
            IControlApplication.setCurrentRemoteCategory(2);
            Intent intent = new Intent(fragment.getActivity(), BaseRemoteActivity.class);
            intent.putExtra("intent_param_use_remote_category", 2);
            RemoteActivityMenuFragment.saveWifiPlugShowing(true);
            fragment.startActivity(intent);
        }
    }
}
