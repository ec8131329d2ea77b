/*
 * Shows a device snapshot full screen in landscape and turns user input into remote actions. The
 * arrow, back and home buttons get key listeners built from key names, and the volume buttons get
 * touch listeners. A tap on the image is mapped back to device coordinates and sent on a
 * background thread. Zoom state is kept in package-visible fields: matrix, savedMatrix, zoomMode
 * and the scale bounds. limitScale and handleTapEvent both read these fields, and the helper
 * listeners reach them through the activity reference they are given. onCreate ends by starting
 * the device load.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;

public class SnapShotActivity extends Activity {
    ImageView snapShotView;
    ProgressBar progressBar;
    private Button actionButton;
    RemoteSender stbControl;
    Bitmap bitmap = null;
    Handler handler = new SnapShotHandler(this);
    /**
     * Gesture mode. It starts at 0, and limitScale clamps the scale only while the mode equals 1.
     */
    int zoomMode = 0;
    PointF downPoint = new PointF();
    PointF lastPoint = new PointF();
    float lastSpacing = 0;
    float currentSpacing = 0;
    PointF midPoint = new PointF();
    /**
     * Current image transform. handleTapEvent uses its translation and scale to undo zoom and pan,
     * and limitScale clamps it.
     */
    Matrix matrix = new Matrix();
    /**
     * Fallback transform that limitScale restores whenever the scale goes above maxScale.
     */
    Matrix savedMatrix = new Matrix();
    /**
     * Scale range used by limitScale: a scale below 0.5 is reset to 0.5, and a scale above 10 is
     * rejected.
     */
    float minScale = 0.5f;
    float maxScale = 10;
    int screenWidth;
    private int screenHeight;
    int moveStep = 10;
    private long touchInterval = 200;
    int pointerCount = 0;

    /**
     * 两个触点之间的距离
     */
    static float getSpacing(MotionEvent event) {
        // The event must hold at least two pointers, because index 1 is read. Example: pointers at
        // (0,0) and (3,4) give dx -3, dy -4 and a spacing of 5.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private View.OnClickListener createKeyClickListener(String keyName) {
        return new KeyClickListener(this, keyName);
    }

    /**
     * 两个触点的中点
     */
    static PointF getMidPoint(MotionEvent event) {
        // Averages the first two pointers, so (100,200) and (300,400) give (200,300). Like
        // getSpacing, it needs two pointers.
        float sumX = event.getX(0) + event.getX(1);
        float sumY = event.getY(0) + event.getY(1);
        return new PointF(sumX / 2, sumY / 2);
    }

    static RemoteSender createRemoteSender() {
        return new RemoteSenderImpl();
    }

    private View.OnTouchListener createVolumeTouchListener() {
        return new VolumeTouchListener(this);
    }

    /**
     * 缩放模式下把缩放比例限制在最小和最大比例之间
     */
    static void limitScale(SnapShotActivity activity) {
        float[] values = new float[9];
        // Entry 0 is the x scale and is read as the current zoom level.
        activity.matrix.getValues(values);
        if (activity.zoomMode == 1) {
            if (values[0] < activity.minScale) {
                // setScale replaces the whole matrix, so the pan is dropped as well. A scale of
                // 0.3 becomes a plain 0.5 scale with zero translation.
                activity.matrix.setScale(activity.minScale, activity.minScale);
            }
            if (values[0] > activity.maxScale) {
                // Above the maximum, the change is undone by returning to the saved matrix instead
                // of clamping to maxScale.
                activity.matrix.set(activity.savedMatrix);
            }
        }
    }

    protected final void startLoadingDevice() {
        final OttClient stb = IControlApplication.getOttClient();
        // With no connected client, no load thread starts and no view is changed.
        if (stb != null) {
            new Thread(new LoadDeviceTask(this, stb)).start();
        }
    }

    protected final void handleTapEvent(float x, float y) {
        Log.i("SnapShotActivity", "触发点击事件");
        float[] values = new float[9];
        matrix.getValues(values);
        // Entries 2 and 5 are the x and y translation, entry 4 is the y scale and entry 1 the x
        // skew. For a plain scale and pan the skew is zero, so scaleFactor is just the zoom level.
        float offsetX = values[2];
        float offsetY = values[5];
        float scaleFactor = (float) Math.sqrt(values[1] * values[1] + values[4] * values[4]);
        // Removes the pan, divides out the zoom and doubles the result. Example: x 300, offset 100
        // and scale 2 give i = 2 * 200 / 2 = 200.
        int i = (int) (2 * (x - offsetX) / scaleFactor);
        int j = (int) (2 * (y - offsetY) / scaleFactor);
        // A point that maps to negative coordinates sends nothing. Otherwise the progress bar is
        // shown and the tap runs off the UI thread.
        if (i >= 0 && j >= 0) {
            progressBar.setVisibility(View.VISIBLE);
            new Thread(new TapTask(this, i, j)).start();
        }
    }


    /**
     * 输入文字
     */
    public void inputText(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.input_text);
        EditText editText = new EditText(this);
        builder.setView(editText);
        // The confirm listener receives the EditText instance itself. Cancel only closes the
        // dialog, and setCancelable(false) stops the back key or an outside tap from closing it.
        builder.setPositiveButton(R.string.public_ok, new InputTextConfirmListener(this, editText));
        builder.setNegativeButton(R.string.public_cancel, null);
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // requestWindowFeature must be called before setContentView, or the platform throws. The
        // full-screen flags are set at the same point.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.snapshot);
        snapShotView = (ImageView) findViewById(R.id.imageView1);
        actionButton = (Button) findViewById(R.id.button1);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        progressBar.setVisibility(View.GONE);

        ImageView rightButton = (ImageView) findViewById(R.id.right);
        ImageView leftButton = (ImageView) findViewById(R.id.left);
        ImageView upButton = (ImageView) findViewById(R.id.up);
        ImageView downButton = (ImageView) findViewById(R.id.down);
        ImageView backButton = (ImageView) findViewById(R.id.back);
        ImageView homeButton = (ImageView) findViewById(R.id.home);
        ImageView volumeUpButton = (ImageView) findViewById(R.id.volume_up);
        ImageView volumeDownButton = (ImageView) findViewById(R.id.volume_down);

        rightButton.setOnClickListener(createKeyClickListener("right"));
        leftButton.setOnClickListener(createKeyClickListener("left"));
        upButton.setOnClickListener(createKeyClickListener("up"));
        downButton.setOnClickListener(createKeyClickListener("down"));
        backButton.setOnClickListener(createKeyClickListener("back"));
        homeButton.setOnClickListener(createKeyClickListener("home"));
        volumeDownButton.setOnTouchListener(createVolumeTouchListener());
        // Each volume button gets its own listener instance.
        volumeUpButton.setOnTouchListener(createVolumeTouchListener());


        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        // Screen size in pixels is read only once, here.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        actionButton.setOnClickListener(new SnapShotClickListener(this));
        snapShotView.setOnTouchListener(new SnapShotTouchListener(this));

        // The bar hidden above is shown again just before the device load is started.
        progressBar.setVisibility(View.VISIBLE);
        this.startLoadingDevice();
    }

    @Override
    protected void onResume() {
        // Landscape is requested only when it is not already set, so the same request is not
        // repeated on every resume.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }


}
