package com.elnotra.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.WifiManageFragment;
import com.ixtetro.icontrol.ottremote.OttRemote;
import com.ixtetro.icontrol.ottremote.OttWifiRemoteUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;
import java.util.concurrent.Callable;

/** O1 finding the box on the home wifi and connecting to its TV helper from the box page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class OttClientTest {

    @Before
    public void start() throws Exception {
        OttStand.start();
        IControlApplication.setCurrentSceneId("living-room");
    }

    @After
    public void stop() throws Exception {
        IControlApplication.setCurrentSceneId(null);
        OttStand.stop();
    }

    @Test
    public void findsTheBoxAndConnects() throws Exception {
        // the phone is .2 on the box's wifi subnet: the box search probes the subnet's addresses
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(java.net.InetAddress.getByName(OttStand.HOST.substring(0, OttStand.HOST.lastIndexOf('.')) + ".2"));
        shadowOf(wm).setConnectionInfo(info);
        Robolectric.buildService(StbManagerService.class).create();
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return OttWifiRemoteUtils.getCurrentOttRemotes() != null;
            }
        });
        OttStand.settle(1000);
        List<OttRemote> saved = OttWifiRemoteUtils.getCurrentOttRemotes();
        assertEquals(1, saved.size());
        assertEquals(OttStand.HOST, saved.get(0).getId());
        assertEquals("02:00:00:00:00:01", saved.get(0).getMac());

        final OttRemote box = saved.get(0);
        OttStand.page(box);
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return WifiManageFragment.currentDevice.isConnected();
            }
        });
        OttClient client = IControlApplication.getOttClient();
        assertTrue(client.isServerReady());
        assertEquals("Living room box", client.getName());
        assertEquals(box.getId(), OttWifiRemoteUtils.getDisplayOttRemote().getId());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mi_install_ok), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boxWithoutHelperFailsToConnect() throws Exception {
        ottbox.OttBox.stop();
        OttStand.page(new OttRemote(new OttClient(OttStand.HOST, "box")));
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return RuntimeEnvironment.getApplication().getString(R.string.init_fail).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(WifiManageFragment.currentDevice.isConnected());
        assertFalse(IControlApplication.getOttClient().isServerReady());
        OttStand.box();
    }
}
