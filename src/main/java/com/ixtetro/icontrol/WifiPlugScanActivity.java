/*
 * Scans a wifi plug's QR code with the camera and starts authentication from its content. onResume
 * opens the camera either at once, when the preview surface already exists, or from
 * surfaceCreated, and it also prepares a quiet beep. onPause quits the CaptureHandler and closes
 * the driver, so each resume builds a new one. handleDecode gives beep and vibration feedback and
 * reads the text as Base64-encoded JSON into plugInfo. It then swaps the scan panel for the
 * loading panels and runs AuthenInfoRunnable on a new thread, and showLoadOk or showLoadError
 * later switch the result panels.
 */
package com.ixtetro.icontrol;

import android.content.res.AssetFileDescriptor;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Base64;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.app.zxing.camera.CameraManager;
import com.elnotra.app.zxing.decoding.CaptureHandler;
import com.elnotra.app.zxing.decoding.InactivityTimer;
import com.elnotra.app.zxing.view.ViewfinderView;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugBindInfo;

import java.io.IOException;
import java.util.Vector;

/**
 * Opens the camera and scans the QR code of a wifi plug, then shows the
 * loading state of the plug's connection.
 */
public class WifiPlugScanActivity extends IControlBaseActivity implements
        SurfaceHolder.Callback {

    /**
     * Set on the beep player each time onResume creates one.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new LoopPlaybackListener(
            this);
    private ViewfinderView viewfinderView;
    /**
     * Both are set to null on every resume and passed to CaptureHandler when initCamera creates
     * it.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * Set to true on every resume, so each decode vibrates.
     */
    private boolean vibrate;
    /**
     * Built in initCamera only when null. onPause quits and nulls it, so a fresh one follows the
     * next camera open.
     */
    CaptureHandler captureHandler;
    /**
     * Tracks whether the preview surface exists, which decides between opening the camera directly
     * and waiting for surfaceCreated.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer beepPlayer;
    /**
     * False unless the ringer mode is normal.
     */
    private boolean playBeep;
    private RelativeLayout rlayoutLeftBtn;
    private TextView txtTitle;

    private ImageButton imgbtnRight;


    /**
     * A ScanResultHandler, separate from captureHandler, which is what getHandler returns.
     */
    Handler handler;

    /**
     * 连接状态显示标签们
     */
    RelativeLayout rlayoutScan, rlayoutLoading, rlayoutLoadError, rlayoutLoadOk, rlayoutLoad;

    private ImageView imgLoadError;
    private TextView txtLoadError;
    private TextView txtLoadOk;

    /**
     * Shows only the error panel and hides the ok and loading panels.
     */
    public final void showLoadError() {
        rlayoutLoadError.setVisibility(View.VISIBLE);
        rlayoutLoadOk.setVisibility(View.GONE);
        rlayoutLoading.setVisibility(View.GONE);
    }

    /**
     * Shows only the ok panel and hides the error and loading panels.
     */
    public final void showLoadOk() {
        rlayoutLoadError.setVisibility(View.GONE);
        rlayoutLoadOk.setVisibility(View.VISIBLE);
        rlayoutLoading.setVisibility(View.GONE);
    }

    public final void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    public final ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns the decoding handler, not the ScanResultHandler field.
     */
    public final Handler getHandler() {
        return captureHandler;
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.activity_wifi_plug_scan);

        // Must run before CameraManager.getInstance is used in initCamera and onPause.
        CameraManager.init(getApplication());

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

        handler = new ScanResultHandler(this);

        // initViews assigns the views that the listeners below are attached to, so it must come
        // first.
        initViews();

        rlayoutLeftBtn.setOnClickListener(new LeftBtnClickListener(this));

        imgLoadError.setOnClickListener(new LoadErrorClickListener(this));

        txtLoadError.setOnClickListener(new WifiPlugScanRestartListener(this));
    }


    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.getInstance().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            // If the driver fails to open, the method returns without creating a CaptureHandler,
            // so no decoding runs until the next resume.
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the inactivity timer and frees the beep player before the activity is torn down.
        inactivityTimer.shutdown();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();

        if (captureHandler != null) {
            // The decode handler is stopped before the camera driver closes.
            captureHandler.quit();
            captureHandler = null;
        }

        CameraManager.getInstance().closeDriver();

    }

    @Override
    protected void onResume() {
        super.onResume();

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();

        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            // SURFACE_TYPE_PUSH_BUFFERS is needed for camera preview on old platforms; newer ones
            // set it automatically.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }


        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate modes turn the beep off.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }

        // The player is built once and kept across resumes until onDestroy releases it.
        if (playBeep && beepPlayer == null) {
            // 提示音在音乐流上播放
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                // The raw resource is read through its descriptor, offset and length, and the
                // descriptor is closed once the data source is set.
                beepPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(0.1f, 0.1f);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }

        vibrate = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    /**
     * 扫描显示接受到消息的对象
     */
    WifiPlug wifiPlug;
    /**
     * Bind info parsed from the latest successful scan.
     */
    WifiPlugBindInfo plugInfo;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice for the same surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next resume then waits for surfaceCreated again.
        hasSurface = false;
    }

    /**
     * A barcode has been decoded, so give an indication and handle the
     * results.
     *
     * @param result The contents of the barcode.
     */
    public final void handleDecode(final Result result) {

        // Resets the inactivity timer on each decode.
        inactivityTimer.onActivity();

        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }

        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }

        // 处理识别的结果
        String codeResult = result.getText();
        // An empty scan only shows a toast and leaves the scan panel visible.
        if (codeResult.equals("")) {
            Toast.makeText(WifiPlugScanActivity.this, "Scan failed!",
                    Toast.LENGTH_SHORT).show();
        } else {
            // 扫描内容为Base64编码
            try {
                // Invalid Base64 and malformed JSON both throw RuntimeException subclasses, so
                // either one ends in the failure toast with the panels unchanged. new String uses
                // the platform default charset.
                codeResult = new String(Base64.decode(codeResult.getBytes(), Base64.DEFAULT));
                plugInfo = JSON.parseObject(codeResult, WifiPlugBindInfo.class);
            } catch (RuntimeException e) {
                Toast.makeText(WifiPlugScanActivity.this, "Scan failed!",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            Log.e("wifiplug", "扫描结果" + codeResult);

            // The scan panel is swapped for the loading panels once parsing succeeds.
            rlayoutScan.setVisibility(View.GONE);
            // Shows the loading panels before the background thread starts.
            rlayoutLoading.setVisibility(View.VISIBLE);
            rlayoutLoad.setVisibility(View.VISIBLE);
            // Authentication runs off the UI thread.
            new Thread(new AuthenInfoRunnable(WifiPlugScanActivity.this)).start();
        }
    }

    @Override
    protected final void initViews() {
        // 左侧返回键
        rlayoutLeftBtn = (RelativeLayout) findViewById(R.id.rlayout_left_btn);

        // 中间标题TextView
        txtTitle = (TextView) findViewById(R.id.txtview_title);
        txtTitle.setText("二维码扫描");

        // 最右侧按钮
        imgbtnRight = (ImageButton) findViewById(R.id.imgbtn_right);
        imgbtnRight.setVisibility(View.GONE);

        rlayoutScan = (RelativeLayout) findViewById(R.id.rlayout_scan);
        rlayoutLoading = (RelativeLayout) findViewById(R.id.rlayout_loading);

        rlayoutLoad = (RelativeLayout) findViewById(R.id.rlayout_load);
        rlayoutLoadError = (RelativeLayout) findViewById(R.id.rlayout_load_error);
        imgLoadError = (ImageView) findViewById(R.id.imageview_load_error);
        txtLoadError = (TextView) findViewById(R.id.txtview_load_error);
        // Underlines the error text, which restarts scanning when tapped.
        txtLoadError.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 设置字体加下划线效果


        rlayoutLoadOk = (RelativeLayout) findViewById(R.id.rlayout_load_ok);
        txtLoadOk = (TextView) findViewById(R.id.txtview_load_ok);
    }
}
