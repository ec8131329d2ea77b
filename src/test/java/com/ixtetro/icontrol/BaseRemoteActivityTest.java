package com.ixtetro.icontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.assistant.icontrol.R;

import com.elnotra.app.AppStart;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.SceneManager;
import com.elnotra.data.DataManager;
import com.elnotra.dev.PhoneEmitter;
import com.elnotra.view.MenuAction;
import com.elnotra.view.remotelayout.AirKeyView;
import com.elnotra.view.remotelayout.AirRemoteLayoutNew;
import com.elnotra.view.remotelayout.FanKeyView;
import com.elnotra.view.remotelayout.FanRemoteLayout;
import com.elnotra.view.remotelayout.KeyGroupCamera;
import com.elnotra.view.remotelayout.KeyView;
import com.ixtetro.icontrol.entity.remote.BrandInfo;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.entity.remote.air.PowerState;
import com.ixtetro.icontrol.net.LocalIrDb;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The main remote screen with remotes added through the app's own screens (a new user's
 * first remote, then more in the same scene), and its key presses reaching the phone's emitter.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRemoteActivityTest {

    /** What the host gives each test: the cloud stand-in and a fresh phone (an empty store). */
    public static void host() throws Exception {
        AppStart.startCloud();
        java.lang.reflect.Field store = DataManager.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        IControlApplication.loadScenes();
    }

    /** The host, with the phone's emitter connected. */
    public static PhoneEmitter prepare() throws Exception {
        host();
        return PhoneEmitter.connect();
    }

    /** Lets the main looper and the cloud's worker threads run for the given milliseconds. */
    public static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Builds the activity that the given one started last, as the app starts it. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        Activity started = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        idle(1000);
        return started;
    }

    /** A new user's start from the launcher: the remote guide. */
    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        return AppStart.follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), 2);
    }

    /** A new user adds the library remote that the keyword finds, as addRemote from the launcher's guide. */
    public static BaseRemoteActivity firstRemote(String keyword) throws Exception {
        return addRemote(launch(), keyword);
    }

    /**
     * The machine-type screen, opened by the add button of the guide or of the main screen, or
     * already opened by a new scene.
     */
    private static Activity types(Activity from) throws Exception {
        if (from instanceof BaseRemoteActivity) {
            from.findViewById(R.id.imgAdd).performClick();
        } else if (from instanceof RemoteGuidActivity) {
            from.findViewById(R.id.btn_remote_guid_add).performClick();
        }
        return next(from);
    }

    /** The main screen that the screen which saved a remote opens, through a new scene where there is none. */
    private static BaseRemoteActivity inScene(Activity saved) throws Exception {
        Activity main = next(saved);
        if (main instanceof AddSceneActivity) {
            main = next(addScene((AddSceneActivity) main, "Living room"));
        }
        return (BaseRemoteActivity) main;
    }

    /**
     * From the guide, the main screen or a new scene: the machine type's search with the keyword,
     * the library's cloud tab, the first remote found and its download. Returns the main screen
     * it opens.
     */
    public static BaseRemoteActivity addRemote(Activity from, String keyword) throws Exception {
        Activity types = types(from);
        ((EditText) types.findViewById(R.id.edittext_remotes_lib_input)).setText(keyword);
        types.findViewById(R.id.btn_remotes_lib_search).performClick();
        RemotesLibActivity library = (RemotesLibActivity) next(types);
        library.findViewById(R.id.txt_search_remote_cloud).performClick();
        idle(1500);
        library.cloudListView.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        idle(1500);
        return inScene(library);
    }

    /**
     * From the guide, the main screen or a new scene: the machine type's row, then the brand (null
     * for the nameless "any brand" entry; past the set-top box's provider screen, which has no city
     * here). Returns the match screen it opens.
     */
    public static Activity matchScreen(Activity from, int typeRow, String brand) throws Exception {
        Activity types = types(from);
        types.findViewById(typeRow).performClick();
        Activity brands = AppStart.follow(shadowOf(types).getNextStartedActivity(), 1);
        idle(1000);
        ListView list = (ListView) brands.findViewById(R.id.listview_brand_select);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Objects.equals(brand, ((BrandInfo) list.getAdapter().getItem(i)).getBrand_en())) {
                list.performItemClick(null, i, 0);
            }
        }
        return next(brands);
    }

    /**
     * The match screen as matchScreen opens it, each tested key answered yes until the remote is
     * saved. Returns the main screen it opens.
     */
    public static BaseRemoteActivity matchRemote(Activity from, int typeRow, String brand) throws Exception {
        Activity match = matchScreen(from, typeRow, brand);
        for (int i = 0; i < 12 && shadowOf(match).peekNextStartedActivity() == null; i++) {
            AutoMatchRemoteActivityTest.press(match.findViewById(R.id.keyview_test_key));
            idle(600);
            // the screen takes taps half a second apart
            Thread.sleep(550);
            match.findViewById(R.id.btn_exact_match_confirm_code_yes).performClick();
            idle(1200);
        }
        return inScene(match);
    }

    /** Names the new scene, picks its first picture and confirms. */
    public static AddSceneActivity addScene(AddSceneActivity add, String name) {
        ListView images = (ListView) add.findViewById(R.id.sceneImg_ListView);
        shadowOf(images).populateItems();
        images.performItemClick(images.getChildAt(0), 0, 0);
        ((EditText) add.findViewById(R.id.input_sceneName_EditText)).setText(name);
        add.findViewById(R.id.add_bttn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        return add;
    }

    /** The remote the main screen shows. */
    public static Remote shown(BaseRemoteActivity activity) {
        return (Remote) activity.currentRemote;
    }

    /** Draws the window's frames for a while, as the screen does: a pager's page turn comes to its end. */
    public static void frames(Activity activity) {
        View window = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            window.draw(canvas);
        }
    }

    /** Whether the view, where the screen shows it, lies clear of the voice button (simplified Chinese). */
    public static boolean clearOfVoiceButton(Activity activity, View view) {
        frames(activity);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect voice = new Rect();
        activity.findViewById(R.id.imgview_voice).getGlobalVisibleRect(voice);
        return !voice.intersects(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** A finger's tap where the view shows on the screen: down and up at its centre, 80 ms apart, sent to the window it lies in (the activity's or a popup's). */
    public static void tap(Activity activity, View view) throws InterruptedException {
        frames(activity);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        Thread.sleep(80);
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's slow drag by dy from the centre of where the view shows, moved in 10 steps 30 ms apart, held, lifted; sent to the window. */
    public static void swipe(Activity activity, View view, int dy) {
        frames(activity);
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX();
        float y = shown.exactCenterY() - dy / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 30 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_UP, x, y + dy, 0));
        frames(activity);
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
    public void aNewUsersRemotesReachTheirSceneAndEachIsShownInItsLayout() throws Exception {
        PhoneEmitter emitter = prepare();
        BaseRemoteActivity activity = firstRemote("Acme TV A1");
        // the first remote is in the new scene, on screen
        RemoteInfo scene = SceneManager.getInstance().getCurrentScene();
        assertEquals("Living room", scene.getName());
        assertEquals("1001", DataManager.getInstance().getScenes().get(0).getRemotes().get(0).getId());
        assertEquals("1001", shown(activity).getId());
        assertEquals(shown(activity).getName(), activity.titleTextView.getText().toString());
        key(layout(activity), KeyType.power);
        // its last row lies whole in its layout, which scrolls where the screen is short
        View numbers = key(layout(activity), KeyType.Numbers);
        assertTrue(numbers.getBottom() <= ((View) numbers.getParent()).getHeight());

        // each remote added to the scene is the one shown
        activity = addRemote(activity, "Acme AC");
        assertEquals("5001", shown(activity).getId());
        assertTrue(layout(activity) instanceof AirRemoteLayoutNew);
        assertTrue(find(layout(activity), AirKeyView.class, new ArrayList<AirKeyView>()).size() > 0);

        activity = addRemote(activity, "Nova Fan");
        assertTrue(layout(activity) instanceof FanRemoteLayout);
        // the fan board's leaf is centred over its fore in the board's middle, the Speed button below
        // them; a press sends the wind speed and turns the leaf
        View board = activity.findViewById(R.id.fan_bg);
        View fore = activity.findViewById(R.id.fan_fore);
        View leaf = activity.findViewById(R.id.fan_leaf);
        View speed = activity.findViewById(R.id.fan_button);
        assertEquals(board.getWidth() / 2f, fore.getLeft() + fore.getWidth() / 2f, 1);
        assertEquals(fore.getLeft() + fore.getWidth() / 2f, leaf.getLeft() + leaf.getWidth() / 2f, 1);
        assertEquals(fore.getTop() + fore.getHeight() / 2f, leaf.getTop() + leaf.getHeight() / 2f, 1);
        assertEquals(board.getWidth() / 2f, speed.getLeft() + speed.getWidth() / 2f, 1);
        assertTrue(speed.getTop() >= fore.getBottom() && speed.getBottom() <= board.getBottom());
        int sent = emitter.count();
        touch(speed, MotionEvent.ACTION_DOWN);
        touch(speed, MotionEvent.ACTION_UP);
        assertEquals(sent + 1, emitter.count());
        assertArrayEquals(PhoneEmitter.expected(NormalIrRemoteFragmentTest.keyOf(shown(activity), KeyType.wind_velocity)), emitter.sent.get(sent));
        assertNotNull(leaf.getAnimation());

        activity = addRemote(activity, "Acme Camera");
        assertEquals(1, find(layout(activity), KeyGroupCamera.class, new ArrayList<KeyGroupCamera>()).size());
        assertEquals(4, SceneManager.getInstance().getScene(scene.getId()).getRemotes().size());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void aLibraryTvOpensWithTheGuideTabs() throws Exception {
        prepare();
        BaseRemoteActivity activity = firstRemote("Acme TV A1");
        assertTrue(activity.remoteFragment instanceof TvRemoteFragment);
        assertTrue(activity.findViewById(R.id.txt_channel).isShown());
        assertTrue(activity.findViewById(R.id.txt_show).isShown());

        // a fan added next: its Swing key has a code, and its face (above the word) is not a shade of
        // the face of a Swing key without one
        activity = addRemote(activity, "Nova Fan");
        FanKeyView swing = null;
        for (FanKeyView view : find(layout(activity), FanKeyView.class, new ArrayList<FanKeyView>())) {
            if (view.getKeyType() == KeyType.head_shaking) {
                swing = view;
            }
        }
        Bitmap face = ((BitmapDrawable) swing.getDrawable()).getBitmap();
        Bitmap noCode = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fan_head_shaking0);
        int shown = face.getPixel(face.getWidth() / 2, face.getHeight() / 6);
        int other = noCode.getPixel(noCode.getWidth() / 2, noCode.getHeight() / 6);
        int apart = Math.abs(Color.red(shown) - Color.red(other)) + Math.abs(Color.green(shown) - Color.green(other))
                + Math.abs(Color.blue(shown) - Color.blue(other));
        assertTrue("the faces are " + apart + " apart", apart >= 100);
    }

    @Test
    public void aConfigSyncReloadRegistersNoSecondReceiver() throws Exception {
        prepare();
        BaseRemoteActivity activity = firstRemote("Acme TV A1");
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        // as the sync screen's cancel (ConfigSyncCancelListener) posts it after a config download
        Event reload = new Event();
        reload.setId(100);
        EventBus.getDefault().post(reload);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
        // a rename, which rebuilds the drawer's remote list, still works
        RemoteMenuItemClickListenerTest.choose(activity, MenuAction.RENAME);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext_rename_remote)).setText("Den TV");
        RemoteMenuItemClickListenerTest.confirm();
        assertEquals("Den TV", activity.titleTextView.getText().toString());
    }

    @Test
    public void keysSendTheirCodesThroughTheEmitter() throws Exception {
        PhoneEmitter emitter = prepare();
        BaseRemoteActivity activity = firstRemote("Acme TV A1");

        KeyView power = key(layout(activity), KeyType.power);
        power.performClick();
        assertEquals(1, emitter.count());
        assertArrayEquals(PhoneEmitter.expected(power.getKey()), emitter.sent.get(0));
        // the cloud's TV sends what the app's own library codes for that TV
        Remote library = LocalIrDb.getInstance(RuntimeEnvironment.getApplication()).getRemote("irdb1", "en");
        assertArrayEquals(PhoneEmitter.expected(NormalIrRemoteFragmentTest.keyOf(library, KeyType.power)), emitter.sent.get(0));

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
        BaseRemoteActivity activity = firstRemote("Acme AC");
        Remote air = shown(activity);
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
        // switched on, the dial shows the mode in its middle, over its ball
        shadowOf(Looper.getMainLooper()).idle();
        View dial = activity.findViewById(R.id.img_back);
        View status = activity.findViewById(R.id.rl_status);
        assertTrue(activity.findViewById(R.id.air_status).isShown());
        assertEquals(dial.getLeft() + dial.getWidth() / 2, status.getLeft() + status.getWidth() / 2, 1);
        assertEquals(dial.getTop() + dial.getHeight() / 2, status.getTop() + status.getHeight() / 2, 1);
        ViewGroup face = (ViewGroup) status.getParent();
        assertTrue(face.indexOfChild(status) > face.indexOfChild(activity.findViewById(R.id.air_ball)));
        // a skin change leaves the ball where the temperature turned it
        Matrix ball = new Matrix(((ImageView) activity.findViewById(R.id.air_ball)).getImageMatrix());
        RemoteMenuItemClickListenerTest.choose(activity, MenuAction.SKIN);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_black_skin).performClick();
        assertEquals(ball, ((ImageView) activity.findViewById(R.id.air_ball)).getImageMatrix());
        power.performClick();
        assertEquals(before, SceneManager.getInstance().getAcRemoteState(air).getPower());
        assertFalse(java.util.Arrays.equals(emitter.sent.get(0), emitter.sent.get(1)));

        // the timer key's dialog, from 30 minutes up one step to 60, then two steps to 90
        String label = activity.getString(before == PowerState.POWER_OFF ? R.string.air_time_power_on : R.string.air_time_power_off);
        for (int steps = 1; steps <= 2; steps++) {
            timer.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            for (int i = 0; i < steps; i++) {
                dialog.findViewById(R.id.btn_up_down_edittext_increase).performClick();
            }
            for (TextView text : find(dialog.getWindow().getDecorView(), TextView.class, new ArrayList<TextView>())) {
                if (label.equals(text.getText().toString())) {
                    text.performClick();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2 + steps, emitter.count());
        }
        assertFalse(java.util.Arrays.equals(emitter.sent.get(2), emitter.sent.get(3)));
        assertEquals(60, timerMinutes(emitter.sent.get(2)));
        assertEquals(90, timerMinutes(emitter.sent.get(3)));
    }

    /**
     * The timer an air conditioner reads from a PD48 frame as the emitter sent it ({frequency,
     * durations...}): the bits after the header, MSB first, a long space is 1; whole hours in the
     * low nibble of byte 4, the half hour in bit 2 of byte 2.
     */
    private static int timerMinutes(int[] sent) {
        int[] bytes = new int[6];
        int bit = 0;
        for (int i = 1; i + 1 < sent.length && bit < 48; i += 2) {
            if (sent[i] <= 2000 && sent[i + 1] <= 3000) {
                bytes[bit / 8] = bytes[bit / 8] << 1 | (sent[i + 1] > 2 * sent[i] ? 1 : 0);
                bit++;
            }
        }
        return (bytes[4] & 0x0F) * 60 + ((bytes[2] & 0x04) != 0 ? 30 : 0);
    }
}
