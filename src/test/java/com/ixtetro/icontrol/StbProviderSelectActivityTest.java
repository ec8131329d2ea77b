/*
 * Checks the set-top-box provider picker for a phone whose saved location is a city. The providers
 * helper starts the cloud, writes the location, builds the picker with an optional scene id and
 * idles, so each test gets a loaded list. A tap on a row then either saves that provider's cloud
 * remote with its channel numbers and follows it through scene creation into the main screen, or,
 * without a cloud remote, starts brand matching or brand selection. BaseRemoteActivityTest's
 * helpers follow each started screen.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ixtetro.icontrol.BaseRemoteActivityTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.elnotra.app.AppStart;
import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.account.AccountManager;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;
import com.ixtetro.icontrol.tv.entity.ChannelNumSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class StbProviderSelectActivityTest {

    /** The phone was located in Beijing (what AccountManager keeps from the geocoder). */
    private static void locateInBeijing() {
        Context app = RuntimeEnvironment.getApplication();
        // The location goes straight into the preferences file AccountManager reads, as JSON with
        // province and city, so no geocoder is needed; commit writes it synchronously, before the
        // next line reads it back.
        app.getSharedPreferences("icontrol_account", Context.MODE_PRIVATE).edit()
                .putString("location", "{\"province\":\"北京市\",\"city\":\"北京市\"}").commit();
        // Fails here if AccountManager cannot parse what was written, instead of later as a wrong
        // provider list.
        assertNotNull(AccountManager.getInstance(app).getLocation());
    }

    private static StbProviderSelectActivity providers(String sceneId) throws Exception {
        // The cloud and the location both exist before the activity is built, so the picker's
        // setup sees them.
        AppStart.startCloud();
        locateInBeijing();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StbProviderSelectActivity.class);
        // A null id and "none" are passed as they stand; the second test's routes to matching rely
        // on "none".
        intent.putExtra("intent_params_scene_id", sceneId);
        StbProviderSelectActivity select = Robolectric.buildActivity(StbProviderSelectActivity.class, intent).setup().get();
        // Waits before returning so callers read a filled list rather than an empty adapter.
        idle(1500);
        return select;
    }

    private static ListView list(StbProviderSelectActivity select) {
        return (ListView) select.findViewById(com.assistant.icontrol.R.id.listview_provider_select);
    }

    /**
     * A new user's city cable provider has a cloud remote: it is saved with its channel
     * numbers, which become the current room config, goes into the new scene and is shown with
     * the guide's tabs.
     */
    @Test
    public void cityProviderWithACloudRemoteSavesItWithTheProviderChannels() throws Exception {
        BaseRemoteActivityTest.prepare();
        StbProviderSelectActivity select = providers(null);
        ListView list = list(select);
        // the city's cable provider, then the fixed IPTV, satellite and other-cable entries
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("歌华有线", ((ChannelNumSettings) list.getAdapter().getItem(0)).getName());

        // Position 0 is the city's provider; view and id are not needed for the tap.
        list.performItemClick(null, 0, 0);
        idle(2000);
        // Picking a provider with a cloud remote leads to adding a scene; that scene, named "Den",
        // leads to the main remote screen.
        AddSceneActivity add = (AddSceneActivity) BaseRemoteActivityTest.next(select);
        BaseRemoteActivity main = (BaseRemoteActivity) BaseRemoteActivityTest.next(BaseRemoteActivityTest.addScene(add, "Den"));
        assertEquals("2001", BaseRemoteActivityTest.shown(main).getId());
        assertTrue(main.remoteFragment instanceof TvRemoteFragment);
        assertEquals("2001", SceneManager.getInstance().getCurrentScene().getRemotes().get(0).getId());
        // The saved config is keyed by the remote id "2001" and holds provider 1001, city 101 and
        // four channel numbers, the third of which is 5.
        ChannelConfig config = DataManager.getInstance().getChannelConfig("2001");
        assertEquals(1001, config.getProvider_id());
        assertEquals(101, config.getCity_id());
        assertEquals(4, config.getChannelNums().size());
        assertEquals(5, config.getChannelNums().get(2).getNum());
        // The same remote becomes the guide's remote, which is what puts the guide's tabs on the
        // TV remote.
        assertEquals("2001", IControlApplication.getInstance().getEpgRemoteId());
    }

    /** Without a cloud remote: IPTV picks among IPTV brands, other cable matches the city's box brand. */
    @Test
    public void providersWithoutACloudRemoteGoToMatching() throws Exception {
        StbProviderSelectActivity select = providers("none");
        // Position 3 is the other-cable entry: it opens exact matching and passes the city's box
        // brand as JSON in the extras.
        list(select).performItemClick(null, 3, 0);
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(ExactMatchRemoteActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("intent_params_brand_json").contains("Gehua"));

        // A second picker serves the IPTV entry at position 1, which opens brand selection with
        // the IPTV type as an int extra.
        select = providers("none");
        list(select).performItemClick(null, 1, 0);
        next = shadowOf(select).getNextStartedActivity();
        assertEquals(BrandSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(com.ixtetro.icontrol.entity.remote.RemoteType.IPTV.value(), next.getIntExtra("intent_params_stb_type", 0));
    }
}
