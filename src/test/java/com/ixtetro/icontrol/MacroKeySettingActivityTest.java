package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A9: a macro key made of keys of the scene's remotes is returned to the remote screen. */
@RunWith(RobolectricTestRunner.class)
public class MacroKeySettingActivityTest {

    @Test
    public void twoStepsOfTwoRemotesMakeOneNamedMacroKey() throws Exception {
        AddKeyActivityTest.sceneWithTwoRemotes("macro");
        MacroKeySettingActivity macro = Robolectric.buildActivity(MacroKeySettingActivity.class).setup().get();
        // the key dialog opens at once, on the first remote: the TV's power key
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positiveButton).performClick();

        macro.findViewById(R.id.imgbtn_macro_key_setting_add).performClick();
        Spinner remotes = (Spinner) macro.keyDialogView.getChildAt(0);
        remotes.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.positiveButton).performClick();
        assertEquals(2, macro.adapter.getCount());

        ((EditText) macro.findViewById(R.id.edittext_macro_key_setting_name)).setText(" TV menu ");
        macro.findViewById(R.id.btn_finish_setting).performClick();
        assertEquals(9080, shadowOf(macro).getResultCode());
        RemoteKey key = JSON.parseObject(shadowOf(macro).getResultIntent()
                .getStringExtra("intent.data.key.macro_key_json"), RemoteKey.class);
        assertEquals(KeyType.memorykey, key.getKeyType());
        assertEquals("TV menu", key.getDisplayText());
        assertEquals("macro-tv", key.getController_id());
        assertEquals(2, key.getInfrareds().size());
        assertEquals("macro-tv-power", key.getInfrareds().get(0).getKey_src_id());
        assertEquals(9257, key.getInfrareds().get(1).getIr_mark());
        assertTrue(macro.isFinishing());
    }
}
