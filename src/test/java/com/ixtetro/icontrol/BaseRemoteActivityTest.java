package com.ixtetro.icontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.assistant.icontrol.R;

import com.elnotra.app.AppStart;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.SceneManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.data.DataManager;
import com.elnotra.dev.PhoneEmitter;
import com.elnotra.view.remotelayout.AirKeyView;
import com.elnotra.view.remotelayout.AirRemoteLayoutNew;
import com.elnotra.view.remotelayout.FanRemoteLayout;
import com.elnotra.view.remotelayout.KeyGroupCamera;
import com.elnotra.view.remotelayout.KeyView;
import com.ixtetro.icontrol.entity.remote.CtrModelType;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.ModelEntity;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.entity.remote.air.PowerState;
import com.ixtetro.icontrol.net.LocalIrDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The main remote screen (S2) and its key presses reaching the phone's emitter (S3).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRemoteActivityTest {

    /**
     * What the start leaves for the remote screen: the cloud stand-in, an empty store and the
     * screen size (set by WelcomeActivity and the guide screen).
     */
    public static void host() throws Exception {
        AppStart.startCloud();
        // a fresh phone: the store opens this test's database, not an earlier test's
        java.lang.reflect.Field store = DataManager.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        IControlApplication.loadScenes();
        android.util.DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        ScreenAdapter.getInstance(RuntimeEnvironment.getApplication()).setScreenResolution(metrics.widthPixels, metrics.heightPixels);
    }

    /** The host, with the phone's emitter connected. */
    public static PhoneEmitter prepare() throws Exception {
        host();
        return PhoneEmitter.connect();
    }

    /** A remote of the app's own code library, of the given machine type. */
    public static Remote libraryRemote(String libraryId, RemoteType type) {
        Remote remote = LocalIrDb.getInstance(RuntimeEnvironment.getApplication()).getRemote(libraryId, "en");
        if (type == RemoteType.camera) {
            RemoteKey shutter = remote.getKeys().get(0);
            shutter.setKeyType(KeyType.shutter_one);
            remote.getKeys().clear();
            remote.getKeys().add(shutter);
        }
        if (type != remote.getMachine().getMachineType()) {
            remote.setId(remote.getId() + type);
            remote.setName(remote.getName() + " " + type);
            remote.getMachine().setMachineType(type);
            for (RemoteKey key : remote.getKeys()) {
                key.setController_id(remote.getId());
            }
        }
        ModelEntity model = new ModelEntity();
        model.setCtrModelType(CtrModelType._default);
        model.setMultiModel(type == RemoteType.air_conditioner);
        remote.setModel(model);
        return remote;
    }

    /** Saves the remote into a new scene and makes it current, as the matching screens do. */
    public static Remote addRemote(Remote remote) {
        RemoteInfo scene = new RemoteInfo();
        scene.setName("Living room");
        DataManager.getInstance().addScene(scene, remote);
        IControlApplication.setCurrentSceneId(scene.getId());
        IControlApplication.setCurrentRemoteId(remote.getId());
        IControlApplication.loadScenes();
        return remote;
    }

    public static BaseRemoteActivity start() {
        BaseRemoteActivity activity = Robolectric.buildActivity(BaseRemoteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    public static <T extends View> List<T> find(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }

    public static KeyView key(View root, KeyType type) {
        for (KeyView view : find(root, KeyView.class, new ArrayList<KeyView>())) {
            if (view.getKey() != null && view.getKey().getKeyType() == type) {
                return view;
            }
        }
        throw new AssertionError("no key " + type);
    }

    /** The layout of the remote shown. */
    public static View layout(BaseRemoteActivity activity) {
        return activity.remoteFragment.getView();
    }

    static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void showsEachKindOfRemoteInItsLayout() throws Exception {
        prepare();
        Remote tv = addRemote(libraryRemote("irdb1", RemoteType.tv));
        BaseRemoteActivity activity = start();
        assertEquals(tv.getName(), activity.titleTextView.getText().toString());
        key(layout(activity), KeyType.power);

        activity.onRemoteChosen(activity.currentScene, addRemote(libraryRemote("irdb101", RemoteType.air_conditioner)), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layout(activity) instanceof AirRemoteLayoutNew);
        assertTrue(find(layout(activity), AirKeyView.class, new ArrayList<AirKeyView>()).size() > 0);

        activity.onRemoteChosen(activity.currentScene, addRemote(libraryRemote("irdb1", RemoteType.fan)), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layout(activity) instanceof FanRemoteLayout);

        activity.onRemoteChosen(activity.currentScene, addRemote(libraryRemote("irdb1", RemoteType.camera)), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, find(layout(activity), KeyGroupCamera.class, new ArrayList<KeyGroupCamera>()).size());
    }

    @Test
    public void keysSendTheirCodesThroughTheEmitter() throws Exception {
        PhoneEmitter emitter = prepare();
        Remote tv = addRemote(libraryRemote("irdb1", RemoteType.tv));
        BaseRemoteActivity activity = start();

        KeyView power = key(layout(activity), KeyType.power);
        power.performClick();
        assertEquals(1, emitter.count());
        assertArrayEquals(PhoneEmitter.expected(power.getKey()), emitter.sent.get(0));

        // a held volume key repeats until it is let go
        KeyView volume = key(layout(activity), KeyType.vol_up);
        touch(volume, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Thread.sleep(700);
        touch(volume, MotionEvent.ACTION_UP);
        Thread.sleep(300);
        int held = emitter.count() - 1;
        assertTrue("repeated " + held, held >= 2);
        Thread.sleep(500);
        assertEquals(held + 1, emitter.count());

        // the phone's volume button sends the remote's volume key
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertArrayEquals(PhoneEmitter.expected(key(layout(activity), KeyType.vol_down).getKey()), emitter.sent.get(held + 1));
    }
    @Test
    public void airKeysChangeTheStateAndTheTimerKeySendsIt() throws Exception {
        PhoneEmitter emitter = prepare();
        Remote air = addRemote(libraryRemote("irdb101", RemoteType.air_conditioner));
        BaseRemoteActivity activity = start();
        AirKeyView power = null;
        AirKeyView timer = null;
        for (AirKeyView view : find(layout(activity), AirKeyView.class, new ArrayList<AirKeyView>())) {
            if (view.getKeyType() == KeyType.power) {
                power = view;
            } else if (view.getKeyType() == KeyType.air_time) {
                timer = view;
            }
        }
        PowerState before = SceneManager.getInstance().getAcRemoteState(air).getPower();
        power.performClick();
        assertEquals(1, emitter.count());
        assertTrue(before != SceneManager.getInstance().getAcRemoteState(air).getPower());
        power.performClick();
        assertEquals(before, SceneManager.getInstance().getAcRemoteState(air).getPower());
        assertFalse(java.util.Arrays.equals(emitter.sent.get(0), emitter.sent.get(1)));

        timer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        List<TextView> texts = find(dialog.getWindow().getDecorView(), TextView.class, new ArrayList<TextView>());
        String label = activity.getString(before == PowerState.POWER_OFF ? R.string.air_time_power_on : R.string.air_time_power_off);
        for (TextView text : texts) {
            if (label.equals(text.getText().toString())) {
                text.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, emitter.count());
    }
}
