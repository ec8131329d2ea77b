package com.elnotra.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.wifi.plug.PlugStand;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plug setup (WifiPlugLoginFragment) from the launcher: the plug's access point is found on the
 * add-device screen's wifi page, the new user registers and logs in on the plug's setup screen, the
 * plug is put on the home network and found there on the LAN, gets the user as main account, on the
 * plug and in the cloud, and the plug panel opens.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiPlugLoginFragmentTest {

    @Test
    public void aNewUserFindsAndSetsUpThePlug() throws Exception {
        Context app = PlugStand.start("plug-setup");
        Activity panel = PlugStand.setUp("ann@home.example");

        assertEquals(BaseRemoteActivity.class, panel.getClass());
        WifiPlug saved = WifiPlugOperatorImpl.getInstance(app).getWifiPlugs().get(0);
        assertEquals("plug-setup", saved.getToken());
        assertEquals(1, saved.getGroup());
        assertEquals(PlugStand.HOME, saved.getWifissid());
        assertEquals("reached at its own address", PlugStand.peer(), saved.getIp());
        assertTrue(saved.isUpload());
    }
}
