/*
 * Checks a voice remote switch from the main screen under the zh-rCN qualifiers. The test matches
 * a TV remote named Nova, then makes the phone's wifi address sit on the box's subnet so the box
 * search the main screen starts can find the box. It builds the main screen, runs the service that
 * screen started as StbManagerService, waits for box remotes, and picks the box in the drawer
 * (category 1). It then speaks a TV switch through SpeechDialogTest's helpers and expects category
 * 0, remote 1003 and a title starting with "Nova TV".
 */
package com.elnotra.voice.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.ListView;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.FloatView;
import com.elnotra.app.IControlApplication;
import com.elnotra.ott.OttStand;
import com.elnotra.ott.ShadowSdkSandboxActivityAuthority;
import com.elnotra.ott.StbManagerService;
import com.elnotra.view.RemoteListAdapter;
import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUtility;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.BaseRemoteActivityTest;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.ottremote.OttRemote;
import com.ixtetro.icontrol.ottremote.OttWifiRemoteUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * From the main screen, which shows its voice button in simplified Chinese: on the box, "switch
 * to the TV" shows the TV remote.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN", shadows = ShadowSdkSandboxActivityAuthority.class)
public class VoiceSwitchTest {

    @After
    public void stop() throws Exception {
        // Runs after the test even when it fails, ending the box session opened by
        // OttStand.start().
        OttStand.stop();
    }

    @Test
    public void switchToTheTvShowsTheTvRemote() throws Exception {
        OttStand.start();
        // The return value is not used here; prepare runs before the speech utility is created and
        // the TV is matched.
        BaseRemoteActivityTest.prepare();
        SpeechUtility.createUtility(RuntimeEnvironment.getApplication(), "appid=" + RuntimeEnvironment.getApplication().getString(R.string.app_id) + ",force_login=true");
        BaseRemoteActivityTest.matchRemote(BaseRemoteActivityTest.launch(), R.id.rlayout_tv, "Nova");
        // the phone on the box's wifi: the box search the main screen starts finds the box
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // Keeps OttStand.HOST up to its last dot and appends ".2": a host a.b.c.d gives a.b.c.2,
        // an address on the same /24 as the box.
        shadowOf(info).setInetAddress(InetAddress.getByName(OttStand.HOST.substring(0, OttStand.HOST.lastIndexOf('.')) + ".2"));
        shadowOf(wm).setConnectionInfo(info);
        // setup() takes the screen through create, start and resume.
        ActivityController<BaseRemoteActivity> screen = Robolectric.buildActivity(BaseRemoteActivity.class).setup();
        // The intent comes from the queue of services the app has started, and the service is only
        // created with it; onStartCommand is not called.
        Robolectric.buildService(StbManagerService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polling ends as soon as getCurrentOttRemotes returns a non-null list.
                return OttWifiRemoteUtils.getCurrentOttRemotes() != null;
            }
        });
        OttStand.settle(500);
        // Pausing and resuming runs the screen's resume path again after the box has been found.
        screen.pause().resume();
        BaseRemoteActivity main = screen.get();
        // the box, picked in the drawer
        ListView remotes = (ListView) main.findViewById(R.id.listview_scene_remotes);
        for (int i = 0; i < remotes.getAdapter().getCount(); i++) {
            if (((RemoteListAdapter) remotes.getAdapter()).getRemote(i) instanceof OttRemote) {
                // Clicks every row whose remote is an OttRemote; getView builds a new row view to
                // pass with the click.
                remotes.performItemClick(remotes.getAdapter().getView(i, null, remotes), i, i);
            }
        }
        OttStand.settle(500);
        // Category 1 is the value expected while the box is selected.
        assertEquals(1, IControlApplication.getCurrentRemoteCategory());

        // The voice button is the first FloatView found under the screen's decor view.
        FloatView voiceButton = BaseRemoteActivityTest.find(main.getWindow().getDecorView(), FloatView.class, new ArrayList<FloatView>()).get(0);
        // The machineType slot holds RemoteType.tv's numeric value as a string.
        SpeechUnderstander.hear("switch to the TV", "room", null, SpeechDialogTest.slots("machineType", String.valueOf(RemoteType.tv.value())));
        SpeechDialogTest.say(voiceButton, SpeechDialogTest.text(R.string.remote_change_ok));
        OttStand.settle(500);
        // After the switch the category is 0 and the current remote id is "1003".
        assertEquals(0, IControlApplication.getCurrentRemoteCategory());
        assertEquals("1003", IControlApplication.getCurrentRemoteId());
        assertTrue(((TextView) main.findViewById(R.id.txtview_title)).getText().toString().startsWith("Nova TV"));
    }
}
