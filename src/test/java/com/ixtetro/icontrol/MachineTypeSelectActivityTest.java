/*
 * Drives the machine-type and brand screens under Robolectric and checks which screen each pick
 * starts and which extras it carries. brands() starts the cloud, builds the brand screen from a
 * given intent and lets the main looper run, so the list loaded from the cloud is filled before a
 * test reads it. position() then finds a row by its English brand name. Each test reads the
 * started intent or the result from the activity's shadow, so the click must come first. The last
 * test turns on Bluetooth LE and the default adapter before it builds the type screen, then moves
 * the looper clock through the scan.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
import com.ixtetro.icontrol.entity.remote.BrandInfo;
import com.ixtetro.icontrol.entity.remote.RemoteType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Machine type, then brand, then the match screen the type calls for. */
@RunWith(RobolectricTestRunner.class)
public class MachineTypeSelectActivityTest {

    /** The brand list of the type's library remotes, loaded from the cloud. */
    private static BrandSelectActivity brands(Intent intent) throws Exception {
        // The cloud has to be running before setup() runs the activity's lifecycle, because the
        // brand list is fetched from it.
        AppStart.startCloud();
        BrandSelectActivity select = Robolectric.buildActivity(BrandSelectActivity.class, intent).setup().get();
        // Two seconds of looper time run the callbacks the load posted. Without them the adapter
        // could still be empty when a test counts or searches it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return select;
    }

    /**
     * Scans the adapter from position 0 and returns the first row whose English name matches, so a
     * duplicated name resolves to its lowest position. A name that is not listed fails the test
     * here and never returns a position that performItemClick would act on.
     */
    private static int position(ListView list, String brand) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Calling equals on the argument, not on the row's value, makes a row whose English
            // name is null compare false instead of throwing.
            if (brand.equals(((BrandInfo) list.getAdapter().getItem(i)).getBrand_en())) {
                return i;
            }
        }
        throw new AssertionError(brand + " not listed");
    }

    @Test
    public void tvThenBrandOpensExactMatchForThatBrand() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MachineTypeSelectActivity.class);
        start.putExtra("intent_params_scene_id", "s1");
        MachineTypeSelectActivity types = Robolectric.buildActivity(MachineTypeSelectActivity.class, start).setup().get();
        types.findViewById(R.id.rlayout_tv).performClick();
        // getNextStartedActivity removes the recorded intent it returns, so each start can be read
        // once and in order.
        Intent next = shadowOf(types).getNextStartedActivity();
        assertEquals(BrandSelectActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing machine-type extra fail this comparison rather than
        // throw.
        assertEquals(RemoteType.tv.value(), next.getIntExtra("intent_params_machine_type", 0));

        // The intent the type screen started is used to build the brand screen, so the brand
        // screen gets exactly the extras the type screen put in.
        BrandSelectActivity select = brands(next);
        ListView list = (ListView) select.findViewById(R.id.listview_brand_select);
        // any brand, the three brands of the library's TVs, Other
        assertEquals(5, list.getAdapter().getCount());
        // performItemClick with a null view still calls the list's item-click listener with the
        // found position and id 0.
        list.performItemClick(null, position(list, "Nova"), 0);
        Intent match = shadowOf(select).getNextStartedActivity();
        assertEquals(ExactMatchRemoteActivity_.class.getName(), match.getComponent().getClassName());
        assertEquals("s1", match.getStringExtra("intent_params_scene_id"));
        // The brand JSON is not parsed. The test only checks that it contains the expected
        // identifier string.
        assertTrue(match.getStringExtra("intent_params_brand_json").contains("a0000000000000000000000000000002"));
    }

    @Test
    public void airConditionerBrandsGoToAutoMatchAndOtherCarriesTheListedBrands() throws Exception {
        // The brand screen is built directly with only a machine type, without the type screen and
        // without a scene id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandSelectActivity.class);
        intent.putExtra("intent_params_machine_type", RemoteType.air_conditioner.value());
        BrandSelectActivity select = brands(intent);
        ListView list = (ListView) select.findViewById(R.id.listview_brand_select);
        list.performItemClick(null, position(list, "Other"), 0);
        Intent match = shadowOf(select).getNextStartedActivity();
        assertEquals(AutoMatchRemoteActivity_.class.getName(), match.getComponent().getClassName());
        // String.valueOf on the ArrayList prints a bracketed, comma-separated list, so this
        // asserts that the list has exactly one element with that value. A missing extra would
        // print "null" and fail.
        assertEquals("[a0000000000000000000000000000001]",
                String.valueOf(match.getStringArrayListExtra("intent_params_other_brand_numbers")));
    }

    @Test
    public void brandRequestReturnsTheBrandInstead() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandSelectActivity.class);
        intent.putExtra("intent_params_machine_type", RemoteType.tv.value());
        // With a brand request in the intent, picking a row returns the brand to the caller
        // instead of starting a match screen.
        intent.putExtra("intent_params_key_brand_request", 1);
        BrandSelectActivity select = brands(intent);
        ListView list = (ListView) select.findViewById(R.id.listview_brand_select);
        // no "any brand" entry when a brand is asked for
        assertEquals(4, list.getAdapter().getCount());
        list.performItemClick(null, position(list, "Zenit"), 0);
        ShadowActivity shadow = shadowOf(select);
        // ShadowActivity records the code and intent given to setResult, so the returned brand can
        // be read without a calling activity.
        assertEquals(20110, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getStringExtra("intent_params_key_brand_json").contains("Zenit"));
        // isFinishing shows that the screen called finish() after it set the result.
        assertTrue(select.isFinishing());
    }

    /** The standard-remote tab's Scan searches for ten seconds, showing that it scans, then offers Scan again. */
    @Test
    public void standardTabScanShowsItsScanningFaceUntilTheSearchEnds() throws Exception {
        // a phone with Bluetooth LE, switched on
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Both the LE feature and an enabled adapter are set before the activity is built, because
        // onCreate could check them.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Built without an intent, so the type screen runs here with no scene id.
        MachineTypeSelectActivity types = Robolectric.buildActivity(MachineTypeSelectActivity.class).setup().get();
        // Clicking the tab's label switches to the standard-remote tab, which holds the scan
        // button.
        types.findViewById(R.id.txt_standard_remote).performClick();
        View scan = types.findViewById(R.id.imgbtn_standard_remote_probe);
        // getCreatedFromResId reports which drawable resource the background was inflated from, so
        // the idle face and the scanning face can be told apart.
        assertEquals(R.drawable.img_wifi_probe_bg, shadowOf(scan.getBackground()).getCreatedFromResId());
        BaseRemoteActivityTest.tap(types, scan);
        assertEquals(R.drawable.img_wifi_probing, shadowOf(scan.getBackground()).getCreatedFromResId());
        assertFalse(scan.isEnabled());
        // Ten seconds of looper time cover the whole search, so the callback that ends it runs and
        // restores the idle face and the enabled state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(R.drawable.img_wifi_probe_bg, shadowOf(scan.getBackground()).getCreatedFromResId());
        assertTrue(scan.isEnabled());
    }
}
