package com.elnotra.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.assistant.icontrol.R;
import com.iot.api.PlugStateCallback;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.wifi.plug.PlugStand;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** P2: the plug panel (WifiPlugFragment, WifiPlugAdapter) reaching the plug and switching its outlet. */
@RunWith(RobolectricTestRunner.class)
public class WifiPlugFragmentTest {

    private static WifiPlug shown() {
        return WifiPlugOperatorImpl.wifiNetwork.getWifiPlugs().get(0);
    }

    private static View row(Activity panel) throws Exception {
        final ListView list = (ListView) panel.findViewById(R.id.listview_wifiplug);
        assertTrue(PlugStand.await(() -> list.getChildCount() > 0));
        return list.getChildAt(0);
    }

    @Test
    public void panelReachesThePlugAndSwitchesItsPower() throws Exception {
        PlugStand.start("user-p2");
        final WifiPlug cached = PlugStand.cachePlug("plug-p2", 1);
        Activity panel = PlugStand.openPanel();

        assertTrue("the plug answers on the home wifi", PlugStand.await(() -> shown().getState() == 1));
        View row = row(panel);
        assertEquals("Sample Plug", ((TextView) row.findViewById(R.id.txtview_wifiplug_name)).getText().toString());
        ToggleButton power = (ToggleButton) row.findViewById(R.id.togglebtn_wifiplug_power);
        assertTrue(power.isEnabled());
        assertFalse(power.isChecked());

        power.performClick();
        assertTrue(PlugStand.await(() -> "操作成功!".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(power.isChecked());

        final AtomicReference<Boolean> on = new AtomicReference<Boolean>();
        new CoapPlugCommunicator("user-p2", cached, RuntimeEnvironment.getApplication()).getStatus(new PlugStateCallback() {
            @Override
            public void onResult(int errcode, boolean power, boolean usb) {
                on.set(errcode == 0 && power && !usb);
            }
        });
        assertTrue(PlugStand.await(() -> on.get() != null));
        assertTrue("the plug's power outlet is on", on.get());
    }

    @Test
    public void plugOutOfReachIsOfflineWithItsConnectButton() throws Exception {
        PlugStand.start("user-p2b");
        PlugStand.cachePlug("plug-p2b", 1);
        PlugStand.onWifi("Elsewhere");
        Activity panel = PlugStand.openPanel();

        assertTrue(PlugStand.await(() -> shown().getState() == 0 && shown().getName() != null));
        View row = row(panel);
        assertTrue(PlugStand.await(() -> row.findViewById(R.id.btn_wifiplug_connect).getVisibility() == View.VISIBLE));
        assertFalse(row.findViewById(R.id.togglebtn_wifiplug_power).isEnabled());
    }
}
