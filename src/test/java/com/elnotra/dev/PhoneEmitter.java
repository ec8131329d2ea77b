package com.elnotra.dev;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.IConsumerIrService;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's built-in emitter as the host serves it: a "consumer_ir" system service, which
 * Robolectric 4.18 has no shadow for, so the platform's ConsumerIrManager talks to this service.
 * It keeps each pattern that reaches it. connect() lets the app's own device check find it.
 */
public final class PhoneEmitter extends IConsumerIrService.Default {

    public static final PhoneEmitter SERVICE = new PhoneEmitter();

    /** The patterns sent, each as {frequency, durations...}. */
    public final List<int[]> sent = new ArrayList<int[]>();
    /** Whether the phone has its emitter (false once it is taken away). */
    private static volatile boolean present;

    @Override
    public boolean hasIrEmitter() {
        return present;
    }

    @Override
    public synchronized void transmit(String packageName, int frequency, int[] pattern) {
        int[] entry = new int[pattern.length + 1];
        entry[0] = frequency;
        System.arraycopy(pattern, 0, entry, 1, pattern.length);
        sent.add(entry);
    }

    @Override
    public int[] getCarrierFrequencies() {
        return new int[]{30000, 60000};
    }

    /** What the emitter gets for the key's first code: {frequency, durations...}. */
    public static int[] expected(com.ixtetro.icontrol.entity.remote.RemoteKey key) {
        com.ixtetro.icontrol.entity.remote.InfraredCode code = key.getInfrareds().get(0);
        int[] micros = ConsumerIrDevice.toMicros(code.getInfraredValues());
        int[] entry = new int[micros.length + 1];
        entry[0] = code.getFreq();
        System.arraycopy(micros, 0, entry, 1, micros.length);
        return entry;
    }

    public synchronized int count() {
        return sent.size();
    }

    /**
     * Serves the emitter and runs the app's device check (DeviceManager's receiver on this test's
     * application) until the emitter is connected.
     */
    public static PhoneEmitter connect() throws Exception {
        check(true);
        synchronized (SERVICE) {
            SERVICE.sent.clear();
        }
        return SERVICE;
    }

    /**
     * Runs the app's device check on a phone with or without the emitter, and waits for its
     * outcome (the green or red light).
     */
    public static DeviceManager check(boolean served) throws Exception {
        present = served;
        if (served) {
            ShadowServiceManager.addBinderService("consumer_ir", IConsumerIrService.class, SERVICE);
        }
        // a fresh phone: no driver of an earlier test stays open
        for (Class<?> driver : new Class<?>[]{Google44Device.class, DeviceDriver.class}) {
            Field cached = driver.getDeclaredField("instance");
            cached.setAccessible(true);
            cached.set(null, null);
        }
        DeviceManager manager = DeviceManager.getInstance();
        try {
            manager.release();
        } catch (IllegalArgumentException registeredOnAnEarlierApplication) {
        }
        manager.device = null;
        manager.initDevManager();
        final List<String> lights = new ArrayList<String>();
        IntentFilter filter = new IntentFilter("intent_action_green_light");
        filter.addAction("intent_action_red_light");
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                lights.add(intent.getAction());
            }
        }, filter);
        manager.sendCheckDevsRequest(PhoneEmitter.class);
        for (int i = 0; i < 200 && lights.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        if (lights.isEmpty()) {
            throw new AssertionError("the device check ended in no light");
        }
        return manager;
    }
}
