/*
 * Checks the screen shown when exact matching fails. Given a TV type, a brand as JSON and a scene
 * id, a typed model sent as feedback opens the remotes library with that scene and the model as a
 * keyword, and finishes the screen. The cloud stub started by AppStart then writes the model and
 * the brand number into its state file, which the test polls.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
import com.ixtetro.icontrol.entity.remote.RemoteType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExactMatchFailedActivityTest {

    @Test
    public void submittedModelReachesTheCloudAndTheLibrarySearchesIt() throws Exception {
        // The returned address ends in a port, and the text after its last colon names the state
        // folder read below; for an address ending in :8080 that folder is target/cloud-8080.
        String cloud = AppStart.startCloud();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExactMatchFailedActivity_.class);
        intent.putExtra("intent_params_machine_type", RemoteType.tv.value());
        intent.putExtra("intent_params_brand_json", "{\"brand_number\":\"a0000000000000000000000000000002\",\"brand_en\":\"Nova\"}");
        intent.putExtra("intent_params_scene_id", "s-failed");
        ExactMatchFailedActivity failed = Robolectric.buildActivity(ExactMatchFailedActivity_.class, intent).setup().get();

        ((EditText) failed.findViewById(R.id.editText_exact_match_failed_model)).setText("QX-9");
        failed.findViewById(R.id.btn_exact_failed_feedback).performClick();

        Intent library = shadowOf(failed).getNextStartedActivity();
        assertEquals(RemotesLibActivity.class.getName(), library.getComponent().getClassName());
        assertEquals(11, library.getIntExtra("intent_params_default_db", 0));
        assertEquals("s-failed", library.getStringExtra("intent_params_scene_id"));
        // Only the end of the keywords is checked: a space followed by the model.
        assertTrue(library.getStringExtra("intent_params_keywords").endsWith(" QX-9"));
        assertTrue(failed.isFinishing());

        File state = new File("target/cloud-" + cloud.substring(cloud.lastIndexOf(':') + 1), "cloud-state.json");
        // The value stays empty until the file exists, so the loop keeps waiting.
        String stored = "";
        // Polls up to 50 times. Each round idles the main looper for 100 ms and sleeps 100 ms of
        // real time so that work off the main thread can progress, which allows about 10 s in all.
        for (int i = 0; i < 50 && !stored.contains("QX-9"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            stored = state.exists() ? new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8) : "";
        }
        assertTrue("the cloud keeps the model", stored.contains("QX-9"));
        assertTrue(stored.contains("a0000000000000000000000000000002"));
    }
}
