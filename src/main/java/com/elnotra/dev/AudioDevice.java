package com.elnotra.dev;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.ixtetro.icontrol.util.Logger;

/**
 * 音频红外设备 (ZaZa): a dongle in the headset jack that turns the audio signal into infrared. A
 * mark is played as a tone of half the carrier frequency on both channels in opposite phase, a
 * space as silence. Sensitivity and the amp factor set the amplitude, the maximum volume sets the
 * music stream while sending, and reverseChannel swaps the channels.
 */
public final class AudioDevice extends Device {
    private static AudioDevice instance;
    private static final int SAMPLE_RATE = 44100;

    private final Context context;
    private final AudioManager audioManager;
    private float ampFactor = 0.08f;
    private int maxVolume;
    private Sensitivity sensitivity = Sensitivity.HIGHEST;
    private boolean reversed;
    private boolean detected;

    private AudioDevice(Context context) {
        super(DeviceType.SMART_ZAZA);
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        filter.addAction("com.elnotra.dev.audiodevice.action.zaza_max_volume_cahnged");
        filter.addAction("com.elnotra.dev.audiodevice.action.zaza_audio_track_cahnged");
        filter.addAction("com.elnotra.dev.audiodevice.action.zaza_sensivity_cahnged");
        filter.addAction("com.elnotra.dev.audiodevice.action.zaza_type_cahnged");
        this.context.registerReceiver(new AudioDeviceReceiver(this), filter);
    }

    public static synchronized AudioDevice getInstance(Context context) {
        if (instance == null) {
            instance = new AudioDevice(context);
        }
        return instance;
    }

    public final void setAmpFactor(float ampFactor) {
        this.ampFactor = ampFactor;
    }

    public final void setMaxVolume(int maxVolume) {
        this.maxVolume = maxVolume;
    }

    public final void setSensitivity(Sensitivity sensitivity) {
        this.sensitivity = sensitivity;
    }

    /**
     * 反转声道
     */
    public final void reverseChannel() {
        reversed = !reversed;
    }

    /**
     * ZaZa 类型 (SMART, POWER or SUPER); other types are ignored.
     */
    public final void setZazaType(DeviceType type) {
        if (type == DeviceType.SMART_ZAZA || type == DeviceType.POWER_ZAZA || type == DeviceType.SUPER_ZAZA) {
            setDevType(type);
        }
    }

    /**
     * 检测设备: something is plugged into the headset jack.
     */
    public final boolean detect() {
        detected = audioManager != null && audioManager.isWiredHeadsetOn();
        return detected;
    }

    final void onHeadsetPlugged() {
        Logger.info("AudioDevice", "onHeadsetPlugged......");
        detected = false;
    }

    /**
     * Tells the device manager that the dongle was plugged in or pulled out.
     */
    final void fireEvent(boolean attached) {
        if (!attached) {
            detected = false;
        }
        context.sendBroadcast(new Intent(attached ? "com.elnotra.dev.audiodevice.action.DEVICE_ATTACHED"
                : "com.elnotra.dev.audiodevice.action.DEVICE_DETACHED"));
    }

    @Override
    public String getName() {
        return DeviceChecker.getDeviceName(getDevType());
    }

    @Override
    public final boolean isConnected() {
        return detected;
    }

    @Override
    public final void close() {
        detected = false;
    }

    /**
     * The audio dongle only sends infrared: it takes no commands.
     */
    @Override
    public final boolean sendCommand(int command, int msgId) {
        return false;
    }

    @Override
    public final synchronized boolean sendBuffer(int freq, byte[] buffer, int msgId) throws InterruptedException {
        if (!detected || freq <= 0) {
            return false;
        }
        short[] pcm = toPcm(freq, ConsumerIrDevice.toMicros(buffer));
        int oldVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (maxVolume > 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
        }
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, pcm.length * 2, AudioTrack.MODE_STATIC);
        try {
            track.write(pcm, 0, pcm.length);
            track.play();
            Thread.sleep(pcm.length / 2 * 1000L / SAMPLE_RATE + 20);
            track.stop();
        } finally {
            track.release();
            if (maxVolume > 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, oldVolume, 0);
            }
        }
        return true;
    }

    /**
     * Interleaved stereo samples of the pattern: marks at odd indexes of micros are spaces.
     */
    private short[] toPcm(int freq, int[] micros) {
        long total = 0;
        for (int d : micros) {
            total += d;
        }
        int frames = (int) (total * SAMPLE_RATE / 1000000L) + 1;
        short[] pcm = new short[frames * 2];
        double amplitude = Short.MAX_VALUE * (1 - ampFactor * (Sensitivity.HIGHEST.value() - sensitivity.value()));
        double step = 2 * Math.PI * (freq / 2.0) / SAMPLE_RATE;
        int frame = 0;
        long elapsed = 0;
        for (int i = 0; i < micros.length; i++) {
            elapsed += micros[i];
            int end = (int) Math.min(frames, elapsed * SAMPLE_RATE / 1000000L);
            for (; frame < end; frame++) {
                short left = i % 2 == 0 ? (short) (amplitude * Math.sin(step * frame)) : 0;
                pcm[2 * frame] = reversed ? (short) -left : left;
                pcm[2 * frame + 1] = reversed ? left : (short) -left;
            }
        }
        return pcm;
    }

    /**
     * Nothing is received from the jack.
     */
    @Override
    public final boolean hasData() {
        return false;
    }

    @Override
    public final IControlIRData readData() {
        return null;
    }

    @Override
    public final void stopReceive() {
        setDevModel(DevMode.local);
    }

    @Override
    public final boolean supportLearning() {
        return false;
    }
}
