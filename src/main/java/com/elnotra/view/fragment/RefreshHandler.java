/*
 * Main-thread handler that drives the plug list refresh for WifiPlugFragment. Message 101 copies
 * LAN device details onto matching plugs and queues a connection thread per plug, and 102 starts
 * the same reconnect on a background thread. Messages 1 and 2 each carry one WifiPlug, update the
 * matching plug and count refreshLatch down, and 103 redraws the whole list. notifyOnRefresh and
 * the latch decide whether rows redraw per reply or once after all replies.
 */
package com.elnotra.view.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.UserManager;
import com.ixtetro.plug.data.PlugWifiDevice;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

final class RefreshHandler extends Handler {
    final WifiPlugFragment fragment;

    RefreshHandler(WifiPlugFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void handleMessage(Message msg) {

        super.handleMessage(msg);

        if (msg.what == 101) {
            // A null obj counts as an empty device list: no plug gets LAN details, but every plug
            // is still queued for connection.
            List<PlugWifiDevice> devices = new ArrayList<PlugWifiDevice>();
            if (msg.obj != null) {
                devices = (ArrayList<PlugWifiDevice>) msg.obj;
            }
            fragment.taskManager.start();
            // The latch starts at the plug count and each message 1 or 2 counts it down once; for
            // example, three plugs need three replies before the waiter sends 103.
            fragment.refreshLatch = new CountDownLatch(fragment.plugs.size());
            for (WifiPlug plug : fragment.plugs) {
                for (PlugWifiDevice device : devices) {
                    // Devices are matched to stored plugs by token; a match gets the LAN details,
                    // net false and state 1, and a copy is saved through the operator.
                    if (device.getToken().equals(plug.getToken())) {
                        plug.setIp(device.getIp());
                        plug.setName(device.getName());
                        plug.setMac(device.getMac());
                        plug.setVersion(device.getVersion());
                        plug.setNet(false);
                        plug.setSn(device.getSn());
                        plug.setState(1);

                        // The first matched plug becomes the shared current plug only if none is
                        // set yet.
                        if (WifiPlugOperatorImpl.wifiPlugState.getWifiPlug() == null) {
                            WifiPlugOperatorImpl.wifiPlugState.setWifiPlug(plug);
                        }

                        WifiPlug wifiPlug = WifiPlug.fromOtherWifiPlug(plug);
                        WifiPlugOperatorImpl.getInstance(fragment.getActivity())
                                .saveWifiPlug(wifiPlug);
                    }
                }

                PlugConnectThread connectThread = new PlugConnectThread(fragment.getActivity(), UserManager.getInstance()
                        .getUser().getToken(), plug, fragment.refreshHandler);

                fragment.taskManager.addThread(connectThread);
            }
            // Batched mode turns per-reply redraws off and lets AwaitRefreshRunnable wait on the
            // latch; otherwise the one-shot immediate flag is cleared and every reply redraws.
            if (!IControlApplication.refreshPlugsImmediately) {
                fragment.notifyOnRefresh = false;

                new Thread(new AwaitRefreshRunnable(this)).start();

            } else {
                fragment.notifyOnRefresh = true;
                IControlApplication.refreshPlugsImmediately = false;

            }

        } else if (msg.what == 102) {
            new Thread(new ReconnectPlugsRunnable(this)).start();
        } else if (msg.what == 1) {

            // Message 1 carries a full plug snapshot: its fields are copied onto the plug with the
            // same token and saved, and it becomes the current plug if none is set.
            WifiPlug plugState = (WifiPlug) msg.obj;

            if (WifiPlugOperatorImpl.wifiPlugState.getWifiPlug() == null) {
                WifiPlugOperatorImpl.wifiPlugState.setWifiPlug(plugState);
            }
            for (WifiPlug plug : fragment.plugs) {
                if (plugState.getToken().equals(plug.getToken())) {
                    plug.setIp(plugState.getIp());
                    plug.setName(plugState.getName());
                    plug.setMac(plugState.getMac());
                    plug.setVersion(plugState.getVersion());
                    plug.setPower(plugState.isPower());
                    plug.setUsb(plugState.isUsb());
                    plug.setSn(plugState.getSn());
                    plug.setRemote_id(plugState.getRemote_id());
                    plug.setState(plugState.getState());

                    WifiPlug wifiPlug = new WifiPlug();
                    wifiPlug = WifiPlug.fromOtherWifiPlug(plug);
                    WifiPlugOperatorImpl.getInstance(fragment.getActivity())
                            .saveWifiPlug(wifiPlug);
                }
            }
            Log.e("主控面板刷新", "插座token" + plugState.getToken());
            // Counted down for every message 1, whether or not a plug token matched.
            fragment.refreshLatch.countDown();
            if (fragment.notifyOnRefresh) {
                Log.e("主控面板刷新", "插座token" + plugState.getToken() + "------------界面刷新");
                fragment.adapter.notifyDataSetChanged();
            }
        } else if (msg.what == 2) {

            // Message 2 changes only the state of the matching plug, then counts the latch down
            // like message 1.
            WifiPlug plugState = (WifiPlug) msg.obj;
            Log.e("主控面板刷新", "插座token1" + plugState.getToken());
            for (WifiPlug plug : fragment.plugs) {
                if (plug.getToken().equals(plugState.getToken())) {

                    plug.setState(plugState.getState());

                }
            }
            Log.e("主控面板刷新", "插座token2" + plugState.getToken());
            fragment.refreshLatch.countDown();
            if (fragment.notifyOnRefresh) {
                Log.e("主控面板刷新", "插座token" + plugState.getToken() + "------------界面刷新");
                fragment.adapter.notifyDataSetChanged();
            }

        } else if (msg.what == 103) {
            Log.e("主控面板刷新", "全部界面刷新");
            fragment.adapter.notifyDataSetChanged();

        }
    }
}
