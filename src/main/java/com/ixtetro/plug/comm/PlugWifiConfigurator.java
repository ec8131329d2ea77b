/*
 * Puts a plug onto the home Wi-Fi and finds plugs on the LAN. configurePlug records the current
 * network, joins the plug's open access point and waits on flags set by WifiStateReceiver. It then
 * finds the plug by UDP broadcast and sends the bind request over CoAP, and ConfigResultCallback
 * switches back and finds the plug again by MAC. searchPlugs collects broadcast replies, while
 * startScan2 starts a Wi-Fi scan whose results the receiver reports. The package-private fields
 * are state shared with the receiver and the callback, and the receiver is registered in the
 * constructor and unregistered in finalize.
 */
package com.ixtetro.plug.comm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.iot.api.PlugConfigCallback;
import com.iot.api.PlugConfigurator;
import com.iot.api.PlugScanCallback;
import com.ixtetro.icontrol.net.BaseCloudService;
import com.ixtetro.plug.data.PlugWifiDevice;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("Duplicates")
public final class PlugWifiConfigurator implements PlugConfigurator {

    /**
     * Armed by startScan2 and cleared by the receiver after it reports, so each scan gives one
     * callback.
     */
    boolean scanEnabled = true;
    PlugScanCallback scanCallback = null;
    /**
     * Null until configurePlug runs; the receiver compares connected network ids against them.
     */
    Integer plugNetId, originNetId;
    WifiManager.MulticastLock multicastLock;
    Context context;
    /**
     * Set and cleared by WifiStateReceiver and polled by waitForNetwork.
     */
    boolean originConnected = false,plugConnected = false;
    // 接收Wifi热点，网络连接等广播事件
    private BroadcastReceiver stateReceiver;

    public PlugWifiConfigurator(Context context) {
        this.context = context;
        WifiManager wm = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
         multicastLock = wm.createMulticastLock("search_plug_lock");

        stateReceiver = new WifiStateReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        this.context.registerReceiver(stateReceiver, filter);
        }

    /**
     * Saved SSIDs are stored in quotes, so the name is wrapped in quotes before comparing; the
     * first match is returned, or null.
     */
    private static WifiConfiguration findConfiguredNetwork(String SSID, WifiManager wm) {
        WifiConfiguration aux;
        List<WifiConfiguration> configs = wm.getConfiguredNetworks();
        for (WifiConfiguration conf : configs) {
            aux = conf;
            if (aux.SSID.equals("\"" + SSID + "\"")) {
                return aux;
            }
        }
        return null;
    }

    /** The LAN's broadcast address, which the server setting points at this machine. */
    static InetAddress lanBroadcast() throws Exception {
        return InetAddress.getByName(URI.create(BaseCloudService.serverUrl("udp://255.255.255.255:1025")).getHost());
    }

    /**
     * Binds local port 43222, broadcasts one probe to port 1025 and reads only the first reply
     * within 3 s, parsed as JSON into a PlugWifiDevice. Any failure, including a timeout, a port
     * already in use or bad JSON, returns null.
     */
    private static PlugWifiDevice discoverPlug() {

        DatagramSocket socket = null;

        PlugWifiDevice plugWifiDevice = null;
        try {
            socket = new DatagramSocket(43222);
            socket.setSoTimeout(3000);
            // 24 is the byte length of the probe text, so changing the text means changing this
            // length too.
            DatagramPacket sendPacket = new DatagramPacket("Search AirM2M IOT Device".getBytes(), 24, lanBroadcast(), 1025);

            socket.send(sendPacket);

            byte[] recvBuf = new byte[1024];

            DatagramPacket recvPacket = new DatagramPacket(recvBuf, recvBuf.length);
            socket.receive(recvPacket);

            String recvStr = new String(recvPacket.getData(), 0, recvPacket.getLength());

            plugWifiDevice = JSON.parseObject(recvStr, PlugWifiDevice.class);

        } catch (Exception e) {
            return null;
        } finally {

            try {
                socket.close();

            } catch (Exception e) {

            }
        }
        return plugWifiDevice;
    }


    /**
     * Polls the receiver's flags once a second for at most 30 rounds, about 30 s. It re-enables
     * the network when the counter is 30, 25, 20, 15, 10 and 5, six times in all. It returns false
     * if neither flag for the given id turns true.
     */
    boolean waitForNetwork(WifiManager wm, int netId) {

        int i = 30;
        while (i > 0) {

            if (netId == originNetId && originConnected) {
                return true;
            }
            if (netId == plugNetId && plugConnected) {
                return true;
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (i % 5 == 0) {
                wm.enableNetwork(netId, true);
            }
            Log.e("PlugConfig", "wait for connecting net:" + ((netId == originNetId) ? "origin net" : "plug net,time:" + i));
            i--;

        }
        return false;
    }

    /**
     * Same probe as discoverPlug, on local port 43221 with a 2 s timeout, but it succeeds only if
     * the first reply's MAC equals plugMac. Then it renames plugs whose name holds a fixed
     * substring and calls back with 0. A reply from another plug ends this attempt with false,
     * even if the wanted plug would answer later.
     */
    static boolean searchPlugByMac(PlugConfigCallback callback, String plugMac) {
        DatagramSocket socket = null;

        try {

            socket = new DatagramSocket(43221);
            socket.setSoTimeout(2000);
            DatagramPacket sendPacket = new DatagramPacket("Search AirM2M IOT Device".getBytes(), 24, lanBroadcast(), 1025);

            socket.send(sendPacket);

            byte[] recvBuf = new byte[1024];

            DatagramPacket recvPacket = new DatagramPacket(recvBuf, recvBuf.length);
            socket.receive(recvPacket);

            String recvStr = new String(recvPacket.getData(), 0, recvPacket.getLength());


            PlugWifiDevice plug = JSON.parseObject(recvStr, PlugWifiDevice.class);

            if (plug.getMac().equals(plugMac)) {

                if (plug.getName().contains("TianJia")){
                    plug.setName("Sample Plug");
                }

                callback.onResult(0, plug);
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            return false;
        } finally {

            try {
                socket.close();
            } catch (Exception e) {

            }

        }

    }

    /**
     * Only starts the scan; the result arrives later through WifiStateReceiver, which uses the
     * callback stored here.
     */
    public void startScan2(PlugScanCallback iotPlugScanCallback) {

        this.scanCallback = iotPlugScanCallback;
        scanEnabled = true;
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        wm.startScan();

    }

    /**
     * Blocks the calling thread: up to about 30 s waiting for the plug network, then up to 15
     * discovery attempts, before handing off to the bind request's callback.
     */
    public synchronized void configurePlug(String plugAP, String plugSsid, String plugUser, String plugPwd, final PlugConfigCallback callback) {
        boolean result;

        final WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        final WifiInfo wifiInfo = wm.getConnectionInfo();
        // Recorded before switching so every failure path and ConfigResultCallback can return to
        // it.
        originNetId = wifiInfo.getNetworkId();

        Log.e("PlugConfig", "original connected network:" + wifiInfo.getSSID());


        WifiConfiguration conf = new WifiConfiguration();
        conf.allowedAuthAlgorithms.clear();
        conf.allowedGroupCiphers.clear();
        conf.allowedKeyManagement.clear();
        conf.allowedPairwiseCiphers.clear();
        conf.allowedProtocols.clear();
        // Any saved network with the plug's SSID is removed so the fresh open configuration below
        // is the one used.
        WifiConfiguration temp = findConfiguredNetwork(plugSsid, wm);
        if (temp != null) {
            wm.removeNetwork(temp.networkId);

        }
        conf.wepKeys[0] = "\"" + "\"";
        // An open network: no key management, with an empty WEP key in slot 0.
        conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        conf.wepTxKeyIndex = 0;
        conf.SSID = "\"" + plugSsid + "\"";
        // Pins the connection to the plug's access point; the same BSSID is later used as the MAC
        // to search for.
        conf.BSSID = plugAP;
        conf.status = WifiConfiguration.Status.ENABLED;


        plugNetId = wm.addNetwork(conf);

        // addNetwork returns -1 when Android rejects the configuration.
        if (plugNetId == -1) {
            callback.onResult(100, null);
            return;
        }

        result = wm.enableNetwork(plugNetId, true);

        if (!result) {
            wm.enableNetwork(originNetId, true);
            callback.onResult(100, null);
            return;
        }
        boolean connected = waitForNetwork(wm, plugNetId);
        Log.e("PlugConfig", "connect to plug Ap:" + connected + ",result:" + result);
        if (connected) {

            PlugWifiDevice plugWifiDevice = null;


            // Up to 15 attempts, each taking up to the 3 s receive timeout plus 0.5 s, so roughly
            // 52 s at most.
            for (int i = 0; i < 15; i++) {

                multicastLock.acquire();
                plugWifiDevice = discoverPlug();
                multicastLock.release();

                if (plugWifiDevice != null) {
                    break;
                } else {
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (plugWifiDevice == null) {
                Log.e("PlugConfig", "not get a plug in Sample Wifi!");
                wm.enableNetwork(originNetId, true);
                callback.onResult(100, null);
                return;
            }

            Log.e("PlugConfig", "got a plug,token:" + plugWifiDevice.getToken());

            Log.e("PlugConfig", "start send coap to AP");

            // Created with an empty user name, only to send the bind request to the plug found on
            // its own access point.
            CoapPlugCommunicator plugAction = new CoapPlugCommunicator("", plugWifiDevice, context);
            // The rest of the flow, including the final result, runs in ConfigResultCallback when
            // the bind request answers.
            plugAction.bindAccount(plugUser, plugPwd, new ConfigResultCallback(this, wm, callback, plugAP));
            return;

        } else {
            Log.e("PlugConfig", "connect to plug AP failed!");
            wm.enableNetwork(originNetId, true);
            callback.onResult(100, null);
        }
    }

    /**
     * Sends five broadcasts; since each reads only one reply, repeats give other plugs a chance to
     * answer. Duplicates are dropped by PlugWifiDevice.equals, so one plug answering all five
     * times yields a one-item list. The callback runs on the calling thread with 0 and the list,
     * or 100 when none answered.
     */
    public void searchPlugs(final PlugScanCallback callback) {
        PlugWifiDevice plugWifiDevice = null;
        List<PlugWifiDevice> datas = new ArrayList<>();

        for (int i = 0; i < 5; i++) {

            multicastLock.acquire();
            plugWifiDevice = discoverPlug();
            multicastLock.release();
            if (plugWifiDevice == null || datas.contains(plugWifiDevice)) {
                continue;
            }
            if (plugWifiDevice.getName().contains("TianJia")){
                plugWifiDevice.setName("Sample Plug");
            }
            datas.add(plugWifiDevice);
        }
        if (datas.size() <= 0) {

            callback.onResult(100, null);

        } else {
           callback.onResult(0, datas);

        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            context.unregisterReceiver(stateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finalize();
    }
}
