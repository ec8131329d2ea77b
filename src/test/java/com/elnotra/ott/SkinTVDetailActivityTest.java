/*
 * Goes from the app tab's controller menu to the skin shop, then to the first skin type's grid of
 * skins, and checks that applying a chosen skin reaches the box while applying with none chosen
 * does not. Setup waits for at least two skins and then calls OttStand.said to drop the box's
 * output so far, so each test sees only what its own clicks make the box print.
 */
package com.elnotra.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.WifiManageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Skins for the box, from the app tab's menu: skin types, the skins of one, applied on the box. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class SkinTVDetailActivityTest {

    private SkinTVDetailActivity detail;
    private GridView skins;

    @Before
    public void skinsOfTheFirstType() throws Exception {
        OttStand.start();
        WifiManageFragment page = OttStand.page();
        OttStand.tab(page, WifiManageFragment.appTabIndex, "app");
        // The second entry of the controller menu starts SkinTVShopActivity; Robolectric only
        // records the intent, so the activity is built from it.
        OttStand.actionList(page, "controllerMenuPopup").getChildAt(1).performClick();
        Intent started = shadowOf(page.getActivity()).getNextStartedActivity();
        SkinTVShopActivity shop = Robolectric.buildActivity(SkinTVShopActivity.class, started).setup().get();
        GridView types = (GridView) shop.findViewById(R.id.skins);
        // The shop shows one cell for each SkinType constant.
        assertEquals(SkinType.values().length, types.getAdapter().getCount());
        types.getChildAt(0).performClick();
        detail = Robolectric.buildActivity(SkinTVDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        skins = (GridView) detail.findViewById(R.id.skins);
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than one child is needed because the test clicks the cell at index 1.
                return skins.getChildCount() > 1;
            }
        });
        OttStand.said();
    }

    @After
    public void stop() throws Exception {
        OttStand.stop();
    }

    @Test
    public void chosenSkinGoesToTheBox() throws Exception {
        skins.getChildAt(1).performClick();
        detail.findViewById(R.id.apply).performClick();
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return RuntimeEnvironment.getApplication().getString(R.string.skin_apply_ok).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The box prints "open " followed by the chosen skin's data.
        assertTrue(OttStand.said().contains("open " + detail.skins.get(1).getData()));
    }

    @Test
    public void applyAsksForASkinFirst() throws Exception {
        // Apply with no skin selected only shows the select-skin toast; the check on said confirms
        // nothing was sent to the box.
        detail.findViewById(R.id.apply).performClick();
        OttStand.settle(300);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.layout_textview_select_skin_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(!OttStand.said().contains("open "));
    }
}
