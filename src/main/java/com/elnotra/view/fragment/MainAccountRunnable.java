/*
 * Background job that opens a CoAP communicator to the configured plug and registers the logged-in
 * user as the plug's main account. The result goes to MainAccountCallback. The job needs a user in
 * UserManager, because it reads that user's token for both calls.
 */
package com.elnotra.view.fragment;

import android.util.Log;

import com.elnotra.util.UserManager;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.data.PlugWifiDevice;

final class MainAccountRunnable implements Runnable {
    final WifiPlugLoginFragment fragment;
    final PlugWifiDevice plug;

    MainAccountRunnable(WifiPlugLoginFragment fragment, PlugWifiDevice plug) {
        this.fragment = fragment;
        this.plug = plug;
    }

    @Override
    public final void run() {

        Log.e("配置", "  setMainAccount 之前");

        CoapPlugCommunicator coapPlugCommunicator = new CoapPlugCommunicator(UserManager.getInstance().getUser().getToken(), plug, fragment.getActivity().getApplicationContext());


        coapPlugCommunicator.addMainAccount(UserManager.getInstance().getUser().getToken(), new MainAccountCallback(this));
    }
}
