package com.elnotra.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.MachineTypeSelectActivity;
import com.ixtetro.plug.data.PlugWifiDevice;
import com.ixtetro.wifi.plug.PlugStand;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * P2 plug login / setup (WifiPlugLoginFragment) from the add-device screen's WiFi page: the plug's
 * own network is found by the phone's wifi scan, the signed-in user is taken to the home network
 * step, and once the plug reports from the home network it gets the user as main account, on the
 * plug and in the cloud, and the plug panel opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class WifiPlugLoginFragmentTest {

    @Test
    public void foundPlugIsSetUpForTheSignedInUser() throws Exception {
        Context app = PlugStand.start("user-setup");
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ScanResult plugAp = new ScanResult();
        plugAp.SSID = "TianJia_Socket_01";
        plugAp.BSSID = "02:00:00:00:00:a1";
        shadowOf(wifi).setScanResults(Collections.singletonList(plugAp));

        FragmentActivity add = (FragmentActivity) AppStart.follow(
                new Intent(app, MachineTypeSelectActivity.class).putExtra("WIFI_DEVICE", true), 1);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        WifiDeviceProbeFragment probe = null;
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            if (f instanceof WifiDeviceProbeFragment) {
                probe = (WifiDeviceProbeFragment) f;
            }
        }
        assertNotNull(probe);
        final ListView found = (ListView) probe.getView().findViewById(R.id.list_wifi_devices);
        assertTrue(PlugStand.await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1));
        found.getAdapter().getView(0, null, found).performClick();
        PlugStand.await(() -> true);

        final WifiPlugLoginFragment setup = (WifiPlugLoginFragment) probe.wifiConfigFragment;
        assertEquals(View.VISIBLE, setup.getView().findViewById(R.id.rlayout_wifiplug_config).getVisibility());
        assertEquals(PlugStand.HOME, ((EditText) setup.getView().findViewById(R.id.editText_config_name)).getText().toString());

        // the plug, put on the home network, answers the search from there (the LAN part of the configurator)
        PlugWifiDevice onHomeNetwork = new PlugWifiDevice();
        onHomeNetwork.setToken("plug-setup");
        onHomeNetwork.setIp(PlugStand.peer());
        onHomeNetwork.setMac("02:00:00:00:00:a1");
        onHomeNetwork.setName("Sample Plug");
        new PlugLanCallback(new PlugConfigRunnable(setup, PlugStand.HOME, "home-pass")).onResult(0, onHomeNetwork);

        assertTrue(PlugStand.await(() -> shadowOf(add).peekNextStartedActivity() != null));
        Intent panel = shadowOf(add).getNextStartedActivity();
        assertEquals(BaseRemoteActivity.class.getName(), panel.getComponent().getClassName());
        assertEquals(2, panel.getIntExtra("intent_param_use_remote_category", -1));
        WifiPlug saved = WifiPlugOperatorImpl.getInstance(app).getWifiPlugs().get(0);
        assertEquals("plug-setup", saved.getToken());
        assertEquals(1, saved.getGroup());
        assertEquals(PlugStand.HOME, saved.getWifissid());
        assertTrue(saved.isUpload());
    }
}
