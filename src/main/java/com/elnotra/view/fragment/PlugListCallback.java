/*
 * Handles the authorized-device list fetched by LoginFetchRunnable after login. Only for error
 * code 10000 with a non-null list, each binding becomes a new WifiPlug with its group, device
 * token, remote id, Wi-Fi name and the upload flag set. Each plug is saved through
 * WifiPlugOperatorImpl, and other results are ignored.
 */
package com.elnotra.view.fragment;

import com.ixtetro.icontrol.TiQiaLoginActivity_;
import com.ixtetro.plug.client.DeviceListCallback;
import com.ixtetro.plug.data.PlugBindingInfo;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.Iterator;
import java.util.List;

final class PlugListCallback implements DeviceListCallback {

    final LoginFetchRunnable owner;

    PlugListCallback(LoginFetchRunnable loginfetchrunnable) {
        owner = loginfetchrunnable;
    }

    @Override
    public final void onResult(int errcode, List<PlugBindingInfo> deviceList) {
        if (errcode == 10000 && deviceList != null) {
            Iterator<PlugBindingInfo> iterator = deviceList.iterator();
            while (iterator.hasNext()) {
                PlugBindingInfo plugbindinginfo = iterator.next();
                WifiPlug wifiplug = new WifiPlug();
                wifiplug.setGroup(Integer.valueOf(plugbindinginfo.getGroup()));
                wifiplug.setToken(plugbindinginfo.getDevice_token());
                wifiplug.setRemote_id(plugbindinginfo.getRemote_id());
                wifiplug.setUpload(true);
                wifiplug.setWifissid(plugbindinginfo.getWifi_name());
                WifiPlugOperatorImpl.getInstance(owner.handler.fragment.getActivity())
                        .saveWifiPlug(wifiplug);
            }

            // Remote downloads are started once for the whole list, and only after every plug has
            // been saved; an empty list still reaches this call.
            TiQiaLoginActivity_.downloadRemotes(deviceList, 0, owner.handler.fragment.getActivity(),
                    null);
        }
    }
}
