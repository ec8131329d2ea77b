/*
 * Runs as a service that cannot be bound, watches for "Update_Stb_name" broadcasts and starts a
 * startup task on its own thread when it is created. The receiver is registered in onCreate and
 * released in onDestroy. Set-top box clients, pending clients and Wi-Fi plugs are kept in
 * package-visible lists. The helper receiver, handler and task are given the service itself.
 * sendRemoteToStb saves a remote for one client into a scene and then announces the change.
 */
package com.elnotra.ott;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.BlueConnectUtil;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.ottremote.OttRemote;
import com.ixtetro.icontrol.ottremote.OttWifiRemoteUtils;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.ArrayList;
import java.util.List;

public class StbManagerService extends Service {
    List<OttClient> stbList = new ArrayList<OttClient>();
    private BroadcastReceiver nameReceiver = new StbNameReceiver(this);
    List<OttClient> pendingStbs = new ArrayList<OttClient>();
    List<WifiPlug> wifiPlugs = new ArrayList<WifiPlug>();
    Handler handler = new StbManagerHandler(this);


    static void sendRemoteToStb(OttClient stb) {
        // Any failure is caught and printed, including an empty scene list. After a failure,
        // neither the device type nor the change notice is written.
        try {
            OttRemote remote = new OttRemote(stb);
            IControlApplication.getInstance();
            String sceneId = IControlApplication.getCurrentSceneId();
            // With no current scene, the remote goes into the first stored scene. get(0) on an
            // empty list throws and ends up in the catch.
            if (sceneId == null) {
                RemoteInfo remoteInfo = SceneManager.getInstance().getScenes().get(0);
                OttWifiRemoteUtils.saveOttRemoteToScene(remoteInfo, remote);
            } else {
                OttWifiRemoteUtils.saveOttRemote(sceneId, remote);
            }
            // Reached only after the save succeeded, so the "OTT" device type and the data-changed
            // notice always follow a stored remote.
            BlueConnectUtil.saveDeviceType(IControlApplication.getInstance().getApplicationContext(), "OTT");
            IControlApplication.notifyDataChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means no client can bind to this service.
        return null;
    }

    @Override
    public void onCreate() {
        WifiManager wifiMgr = (WifiManager) getSystemService(Service.WIFI_SERVICE);
        WifiInfo wifiinfo = wifiMgr.getConnectionInfo();
        int ip = wifiinfo.getIpAddress();
        // When the connection info reports address 0, the DHCP lease address is used instead.
        if (ip == 0) {
            DhcpInfo dhcpinfo = wifiMgr.getDhcpInfo();
            ip = dhcpinfo.ipAddress;
        }
        IntentFilter intentFilter = new IntentFilter("Update_Stb_name");
        // Paired with the unregisterReceiver in onDestroy. Dropping the register makes that
        // unregister throw, and dropping the unregister leaks the receiver.
        registerReceiver(nameReceiver, intentFilter);
        new Thread(new StbStartupTask(this)).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(nameReceiver);

    }

}
