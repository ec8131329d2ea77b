package com.elnotra.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.assistant.icontrol.R;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.PhoneEmitter;
import com.elnotra.view.remotelayout.AirKeyView;
import android.view.View;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.BaseRemoteActivityTest;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.wifi.plug.PlugStand;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

/** P7: the air conditioner driven through the plug's infrared (panel row Remote, then the current remote's keys). */
@RunWith(RobolectricTestRunner.class)
public class WifiPlugAirRemoteTest {

    @Test
    public void airKeysGoOutThroughThePlug() throws Exception {
        PlugStand.plugWithAirRemote("user-p7", "plug-p7");
        PhoneEmitter phone = PhoneEmitter.SERVICE;
        int sentByPhone = phone.count();
        final BaseRemoteActivity panel = (BaseRemoteActivity) PlugStand.openPanel();
        final ListView list = (ListView) panel.findViewById(R.id.listview_wifiplug);
        assertTrue(PlugStand.await(() -> list.getChildCount() > 0 && WifiPlugOperatorImpl.wifiNetwork.getWifiPlugs().get(0).getState() == 1));

        list.getChildAt(0).findViewById(R.id.rlayout_remote).performClick();
        assertTrue(PlugStand.await(() -> DeviceManager.getInstance().getDeviceType() == DeviceType.TQ_IR_SOCKET_OUTLET
                && BaseRemoteActivityTest.layout(panel) != null));

        // the current remote's power key (the air conditioner's, when it is the scene's only remote)
        View power = null;
        for (AirKeyView view : BaseRemoteActivityTest.find(BaseRemoteActivityTest.layout(panel), AirKeyView.class, new ArrayList<AirKeyView>())) {
            if (view.getKeyType() == KeyType.power) {
                power = view;
            }
        }
        if (power == null) {
            power = BaseRemoteActivityTest.key(BaseRemoteActivityTest.layout(panel), KeyType.power);
        }
        power.performClick();
        assertTrue("the plug took the code", PlugStand.await(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BlueDevice2")) {
                if (item.msg.startsWith("remoteControl") && item.msg.endsWith("errorCode = 0")) {
                    return true;
                }
            }
            return false;
        }));
        assertEquals("nothing went out of the phone's own emitter", sentByPhone, phone.count());
    }
}
