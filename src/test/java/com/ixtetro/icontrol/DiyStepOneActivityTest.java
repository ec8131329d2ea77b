package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.elnotra.dev.PhoneEmitter;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.entity.remote.RemoteType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * A7: a DIY remote, step one (type), step two (the key list to learn), step four (brand, model,
 * save). The phone's built-in emitter only sends, so no key is learned here.
 */
@RunWith(RobolectricTestRunner.class)
public class DiyStepOneActivityTest {

    private static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    @Test
    public void typeThenKeysThenBrandAndModelSaveIntoTheScene() throws Exception {
        PhoneEmitter.connect();
        RemoteInfo scene = new RemoteInfo();
        scene.setId("diy-scene");
        scene.setName("Kitchen");
        DataManager.getInstance().addScene(scene, null);
        SceneManager.getInstance().reload();

        Intent one = new Intent(RuntimeEnvironment.getApplication(), DiyStepOneActivity.class);
        one.putExtra("intent_params_scene_id", "diy-scene");
        DiyStepOneActivity stepOne = Robolectric.buildActivity(DiyStepOneActivity.class, one).setup().get();
        ((Spinner) stepOne.findViewById(R.id.spinner_diy_step_one_select_ctrType)).setSelection(RemoteType.all().indexOf(RemoteType.tv));
        idle(300);
        stepOne.findViewById(R.id.bttn_diy_step_one_next).performClick();
        Intent two = shadowOf(stepOne).getNextStartedActivity();
        assertEquals(DiyStepTwoActivity.class.getName(), two.getComponent().getClassName());
        assertEquals(RemoteType.tv.value(), two.getIntExtra("machineType", 0));

        // the TV's key types to learn, then the base shapes
        DiyStepTwoActivity stepTwo = Robolectric.buildActivity(DiyStepTwoActivity.class, two).setup().get();
        ListView keyTypes = (ListView) stepTwo.findViewById(R.id.listview_diy_step_two_keys);
        assertEquals(DataManager.getInstance().getKeyTypes(RemoteType.tv.value()).size() + 10, keyTypes.getAdapter().getCount());
        stepTwo.findViewById(R.id.btn_diy_step_two_next).performClick();
        Intent four = shadowOf(stepTwo).getNextStartedActivity();
        assertEquals(DiyStepFourActivity_.class.getName(), four.getComponent().getClassName());

        DiyStepFourActivity stepFour = Robolectric.buildActivity(DiyStepFourActivity_.class, four).setup().get();
        // the brand is picked on the brand screen, which returns it
        stepFour.findViewById(R.id.spinner_diy_step_four_machine_brand).performClick();
        Intent brands = shadowOf(stepFour).getNextStartedActivity();
        assertEquals(BrandSelectActivity.class.getName(), brands.getComponent().getClassName());
        assertTrue(brands.getIntExtra("intent_params_key_brand_request", 0) > 0);
        shadowOf(stepFour).receiveResult(brands, 20110, new Intent().putExtra("intent_params_key_brand_json",
                "{\"brand_number\":\"a0000000000000000000000000000001\",\"brand_en\":\"Acme\",\"brand_cn\":\"Acme\",\"brand_tw\":\"Acme\"}"));
        ((EditText) stepFour.findViewById(R.id.edittext_diy_step_four_machine_serial_number)).setText("K-1");
        stepFour.findViewById(R.id.bttn_diy_step_four_finished).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        idle(300);

        Intent next = shadowOf(stepFour).getNextStartedActivity();
        assertEquals(BaseRemoteActivity.class.getName(), next.getComponent().getClassName());
        Remote saved = DataManager.getInstance().getRemote(IControlApplication.getCurrentRemoteId());
        assertEquals("K-1", saved.getMachine().getSerialnumber());
        assertEquals("a0000000000000000000000000000001", saved.getMachine().getBrand().getBrand_number());
        assertEquals(RemoteType.tv, saved.getMachine().getMachineType());
        assertEquals(saved.getId(), SceneManager.getInstance().getScene("diy-scene").getRemotes().get(0).getId());
    }
}
