/*
 * Drives the DIY remote flow end to end under Robolectric, with the USB dongle replaced by a
 * shadow whose static heard field supplies each learned code. diyTv composes the helpers: it hosts
 * the app, plugs in the dongle, and walks the guide, the type list, step one, step two (two calls
 * to learn), step four and the brand picker, ending on the main screen of a new scene. ownCode
 * takes codes from a library remote so that every learned value can be compared byte for byte. The
 * first test checks the saved remote and deletes it through the library's local search. The second
 * edits the keys, saves under a new serial and expects a second remote beside the first.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
import com.elnotra.data.DataManager;
import com.elnotra.dev.PhoneEmitter;
import com.elnotra.dev.UsbDongle;
import com.elnotra.util.SceneManager;
import com.elnotra.view.MenuAction;
import com.ixtetro.icontrol.entity.remote.BrandInfo;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.net.LocalIrDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * A DIY remote, step one (type), step two (keys learned through the USB dongle), step
 * four (brand, model, save); the library deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbDongle.class)
public class DiyStepOneActivityTest {

    /** Picks the key type in the list, answers its dialog, then learns the code the dongle hears. */
    private static void learn(DiyStepTwoActivity stepTwo, KeyType type, byte[] heard) throws Exception {
        ListView keyTypes = (ListView) stepTwo.findViewById(R.id.listview_diy_step_two_keys);
        int position = 0;
        // Each item is a map whose keytype entry is compared by identity. The loop has no upper
        // bound, so the type must be in the adapter's list.
        while (((java.util.Map<?, ?>) keyTypes.getAdapter().getItem(position)).get("keytype") != type) {
            position++;
        }
        // A real item view is built so the list's click listener gets a view as it would on
        // screen.
        keyTypes.performItemClick(keyTypes.getAdapter().getView(position, null, keyTypes), position, position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The power key's dialog offers a list of states and the first one is taken; any other key
        // type is named through the dialog's text field instead.
        if (type == KeyType.power) {
            ListView states = BaseRemoteActivityTest.find(dialog.getWindow().getDecorView(), ListView.class, new ArrayList<ListView>()).get(0);
            states.performItemClick(null, 0, 0);
        } else {
            BaseRemoteActivityTest.find(dialog.getWindow().getDecorView(), EditText.class, new ArrayList<EditText>()).get(0).setText("Light");
        }
        // Only after the key dialog is confirmed does the test arm the dongle and press listen.
        dialog.findViewById(R.id.positiveButton).performClick();
        // The value is set before listening so that the shadowed dongle reports this code when the
        // listen button is pressed.
        UsbDongle.heard = heard;
        // Keeping the old reference lets the wait below tell a new received dialog from one left
        // over by an earlier key.
        Dialog received = stepTwo.receivedDialog;
        stepTwo.findViewById(R.id.btn_diy_step_two_listening).performClick();
        // Waits at most 100 rounds of 100 ms, until the received dialog is a new object and is
        // showing. Without the reference check, the second learn would confirm the first key's
        // dialog again.
        for (int i = 0; i < 100 && (stepTwo.receivedDialog == received || !stepTwo.receivedDialog.isShowing()); i++) {
            BaseRemoteActivityTest.idle(100);
        }
        // Accepting the received dialog stores the heard code on the selected key, which is why
        // two learns give the two keys counted after them.
        stepTwo.receivedDialog.findViewById(R.id.positiveButton).performClick();
    }

    /** The code of the key of the given type on the user's own remote (the library's TV). */
    private static byte[] ownCode(KeyType type) {
        Remote own = LocalIrDb.getInstance(RuntimeEnvironment.getApplication()).getRemote("irdb1", "en");
        // Only the key's first infrared entry is returned, so a key with several codes contributes
        // that one alone.
        return NormalIrRemoteFragmentTest.keyOf(own, type).getInfrareds().get(0).getInfraredValues();
    }

    /**
     * A new user's DIY TV, its power key and a custom key learned with the given codes, saved as
     * brand Acme, serial K-1, in a new scene: the main screen that shows it.
     */
    private static BaseRemoteActivity diyTv(byte[] power, byte[] menu) throws Exception {
        // The dongle is plugged in and the emitter check set before launch; the learning steps
        // below depend on the dongle being present.
        BaseRemoteActivityTest.host();
        UsbDongle.plugIn();
        PhoneEmitter.check(false);
        Context app = RuntimeEnvironment.getApplication();
        Activity guide = AppStart.follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), 2);
        guide.findViewById(R.id.btn_remote_guid_add).performClick();
        Activity types = BaseRemoteActivityTest.next(guide);
        types.findViewById(R.id.rlayout_diy).performClick();
        DiyStepOneActivity stepOne = (DiyStepOneActivity) BaseRemoteActivityTest.next(types);
        ((Spinner) stepOne.findViewById(R.id.spinner_diy_step_one_select_ctrType)).setSelection(RemoteType.all().indexOf(RemoteType.tv));
        // Lets the spinner's selection callback run before Next, so step two is built for a TV, as
        // the next assertion checks.
        BaseRemoteActivityTest.idle(300);
        stepOne.findViewById(R.id.bttn_diy_step_one_next).performClick();
        DiyStepTwoActivity stepTwo = (DiyStepTwoActivity) BaseRemoteActivityTest.next(stepOne);
        assertEquals(RemoteType.tv, stepTwo.diyRemote.getMachine().getMachineType());

        learn(stepTwo, KeyType.power, power);
        // The custom key is learned under base_round, the type the first test later uses to look
        // it up.
        learn(stepTwo, KeyType.base_round, menu);
        assertEquals(2, stepTwo.diyRemote.getKeys().size());

        stepTwo.findViewById(R.id.btn_diy_step_two_next).performClick();
        DiyStepFourActivity stepFour = (DiyStepFourActivity) BaseRemoteActivityTest.next(stepTwo);
        // the brand is picked on the brand screen, which returns it
        stepFour.findViewById(R.id.spinner_diy_step_four_machine_brand).performClick();
        // The brand spinner starts another activity for a result. Robolectric only records the
        // intent, so the picker is built from it by hand.
        Intent brandRequest = shadowOf(stepFour).getNextStartedActivity();
        BrandSelectActivity brands = Robolectric.buildActivity(BrandSelectActivity.class, brandRequest).setup().get();
        // The long idle lets the brand list load before it is searched.
        BaseRemoteActivityTest.idle(1500);
        ListView brandList = (ListView) brands.findViewById(R.id.listview_brand_select);
        // Clicks the first item whose English brand is Acme. If none matches, nothing is clicked
        // and the result handed back below is whatever the picker set.
        for (int i = 0; i < brandList.getAdapter().getCount(); i++) {
            if ("Acme".equals(((BrandInfo) brandList.getAdapter().getItem(i)).getBrand_en())) {
                brandList.performItemClick(null, i, 0);
                break;
            }
        }
        // Hands the picker's result code and intent back to step four as its activity result.
        shadowOf(stepFour).receiveResult(brandRequest, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        ((EditText) stepFour.findViewById(R.id.edittext_diy_step_four_machine_serial_number)).setText("K-1");
        stepFour.findViewById(R.id.bttn_diy_step_four_finished).performClick();
        // Accepts the confirmation dialog shown on Finished; the screen that follows is the
        // add-scene one.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        BaseRemoteActivityTest.idle(300);
        AddSceneActivity scene = (AddSceneActivity) BaseRemoteActivityTest.next(stepFour);
        // Kitchen names the new scene, and the activity started after it is the main screen.
        return (BaseRemoteActivity) BaseRemoteActivityTest.next(BaseRemoteActivityTest.addScene(scene, "Kitchen"));
    }

    @Test
    public void twoLearnedKeysKeepTheirTypesAndTheLibraryDeletesTheRemote() throws Exception {
        // the TV's power key, then a custom key, each from the user's own remote
        byte[] power = ownCode(KeyType.power);
        byte[] menu = ownCode(KeyType.menu);
        BaseRemoteActivity main = diyTv(power, menu);

        Remote saved = BaseRemoteActivityTest.shown(main);
        assertEquals("K-1", saved.getMachine().getSerialnumber());
        // The brand picked as Acme is stored by its brand number.
        assertEquals("a0000000000000000000000000000001", saved.getMachine().getBrand().getBrand_number());
        assertEquals(RemoteType.tv, saved.getMachine().getMachineType());
        assertEquals(saved.getId(), SceneManager.getInstance().getCurrentScene().getRemotes().get(0).getId());
        // Each learned code is looked up by the type chosen while learning and must equal its
        // source byte for byte.
        assertArrayEquals(power, NormalIrRemoteFragmentTest.keyOf(saved, KeyType.power).getInfrareds().get(0).getInfraredValues());
        assertArrayEquals(menu, NormalIrRemoteFragmentTest.keyOf(saved, KeyType.base_round).getInfrareds().get(0).getInfraredValues());

        // the library's local search finds it, and a long press deletes it
        main.findViewById(R.id.imgAdd).performClick();
        Activity types = BaseRemoteActivityTest.next(main);
        ((EditText) types.findViewById(R.id.edittext_remotes_lib_input)).setText("K-1");
        types.findViewById(R.id.btn_remotes_lib_search).performClick();
        RemotesLibActivity lib = (RemotesLibActivity) BaseRemoteActivityTest.next(types);
        // Searching K-1 puts the saved remote first in the local results.
        assertEquals(saved.getId(), lib.localAdapter.getRemote(0).getId());
        // The long-press listener is called directly, with a null view, for position 0.
        lib.localListView.getOnItemLongClickListener().onItemLongClick(lib.localListView, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        BaseRemoteActivityTest.idle(1000);
        // After the confirmed delete has been idled, the remote is gone from storage and from the
        // current scene.
        assertNull(DataManager.getInstance().getRemote(saved.getId()));
        assertTrue(SceneManager.getInstance().getCurrentScene().getRemotes().isEmpty());
    }

    @Test
    public void newMachineNotTakenOverIsSavedBesideTheRemote() throws Exception {
        BaseRemoteActivity main = diyTv(ownCode(KeyType.power), ownCode(KeyType.menu));
        Remote saved = BaseRemoteActivityTest.shown(main);

        // the remote's keys edited from its menu, then a new serial, leaving the old machine be
        RemoteMenuItemClickListenerTest.choose(main, MenuAction.EDIT_IR);
        // EDIT_IR reopens step two for the saved remote, and Next goes straight to step four
        // without learning again.
        DiyStepTwoActivity stepTwo = (DiyStepTwoActivity) BaseRemoteActivityTest.next(main);
        stepTwo.findViewById(R.id.btn_diy_step_two_next).performClick();
        DiyStepFourActivity stepFour = (DiyStepFourActivity) BaseRemoteActivityTest.next(stepTwo);
        ((EditText) stepFour.findViewById(R.id.edittext_diy_step_four_machine_serial_number)).setText("K-2");
        stepFour.findViewById(R.id.bttn_diy_step_four_finished).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        BaseRemoteActivityTest.idle(300);

        // The original remote keeps K-1 while storage and the scene each hold two remotes, so the
        // K-2 save created a new one.
        assertEquals("K-1", DataManager.getInstance().getRemote(saved.getId()).getMachine().getSerialnumber());
        assertEquals(2, DataManager.getInstance().getRemoteCount());
        assertEquals(2, SceneManager.getInstance().getCurrentScene().getRemotes().size());
    }
}
