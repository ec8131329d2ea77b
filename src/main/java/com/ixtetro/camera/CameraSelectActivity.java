/*
 * Sets up a camera shooting sequence from a delay and an interval, each shown as hour and minute
 * digits, plus a shot count. Each value is enabled by a checkbox whose listener and picker dialog
 * read and write this activity's package-visible fields. The start button either starts a service
 * through the COM.IXTETRO.CAMERASERVICE action, passing the values as extras, or stops it through
 * resetCameraState. onStart registers CameraStateReceiver for two actions and sets the button icon
 * from whether the service runs, and onStop unregisters it. onDestroy also calls resetCameraState.
 */
package com.ixtetro.camera;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.ixtetro.airadvancedset.AdvanceTimeFormatter;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;

import java.util.List;

public class CameraSelectActivity extends IControlBaseActivity implements View.OnClickListener {
    private final String tag = "CameraSelectActivity";

    /**
     * Chooses between the black and white drawables here, and is read by the picker dialogs for
     * their styling.
     */
    RemoteStyle remoteStyle;
    /**
     * Read from the launching intent and passed on to the service unchanged.
     */
    private String paramKey;
    private CameraStateReceiver stateReceiver;
    TextView delayHour, delayMinute;
    TextView intervalHour, intervalMinute;
    TextView countText;
    CheckBox delayCheck, intervalCheck, countCheck;

    private ImageButton startButton, leftButton;

    /**
     * Read from resources in initViews; within this class they are only logged.
     */
    private int textSize, textHeight;

    private final int maxCount = 999;

    private final int minValue = 0;

    private final int maxTime = 59;

    private final String zeroTime = "00";

    private final String zeroCount = "000";

    /**
     * Holds hour * 60 + minute read from the delay displays at the last start, e.g. 01 and 30 give
     * 90; resetCameraState and showRunningValues write it back to the displays.
     */
    int delayedSeconds = 0;

    int intervalSeconds = 0;

    /**
     * Count parsed from the count display at the last start.
     */
    int countValue = 0;

    /**
     * Restores the unselected shutter icon and writes the values of the last start back to the
     * displays. It then checks each box whose value is non-zero, unchecks the rest, and stops the
     * service.
     */
    final void resetCameraState() {
        Logger.debug(tag, "stopMyService");

        if (remoteStyle == RemoteStyle.black) {
            startButton.setBackgroundResource(R.drawable.shutter_unsel_black);
        } else {
            startButton.setBackgroundResource(R.drawable.shutter_unsel_white);
        }
        Logger.debug(tag, "stopMyService-----------delayed=" + delayedSeconds + ";   interval=" + intervalSeconds + ";  count=" + countValue);

        delayHour.setText(AdvanceTimeFormatter.getInstance().splitTime(delayedSeconds)[0]);
        delayMinute.setText(AdvanceTimeFormatter.getInstance().splitTime(delayedSeconds)[1]);

        intervalHour.setText(AdvanceTimeFormatter.getInstance().splitTime(intervalSeconds)[0]);
        intervalMinute.setText(AdvanceTimeFormatter.getInstance().splitTime(intervalSeconds)[1]);

        countText.setText(AdvanceTimeFormatter.getInstance().formatCount(countValue));

        // The static flag is set before each setChecked because setChecked fires the check
        // listeners, which read it. True before unchecking, false before checking, so a box being
        // checked here does not make its listener reset again.
        if (delayedSeconds == 0) {
            ignoreCheckChange = true;
            delayCheck.setChecked(false);
        } else {
            ignoreCheckChange = false;
            delayCheck.setChecked(true);
        }
        if (intervalSeconds == 0) {
            ignoreCheckChange = true;
            intervalCheck.setChecked(false);
        } else {
            ignoreCheckChange = false;
            intervalCheck.setChecked(true);
        }
        if (countValue == 0) {
            ignoreCheckChange = true;
            countCheck.setChecked(false);
        } else {
            ignoreCheckChange = false;
            countCheck.setChecked(true);
        }

        // The service is stopped only after the screen is restored; stopping a service that is not
        // running has no effect.
        stopService(new Intent("COM.IXTETRO.CAMERASERVICE").setPackage(getPackageName()));

    }

    /**
     * Puts the running service's values on the displays.
     */
    final void showRunningValues() {
        delayHour.setText(AdvanceTimeFormatter.getInstance().splitTime(delayedSeconds)[0]);
        delayMinute.setText(AdvanceTimeFormatter.getInstance().splitTime(delayedSeconds)[1]);
        intervalHour.setText(AdvanceTimeFormatter.getInstance().splitTime(intervalSeconds)[0]);
        intervalMinute.setText(AdvanceTimeFormatter.getInstance().splitTime(intervalSeconds)[1]);
        countText.setText(AdvanceTimeFormatter.getInstance().formatCount(countValue));
    }

    /**
     * Static, so the check listeners can read it without an activity reference; it starts as true.
     */
    static boolean ignoreCheckChange = true;

    // Checks whether CameraService is among the running services.
    public final boolean isCameraServiceRunning() {

        // On newer Android versions getRunningServices lists only the caller's own services, which
        // still includes a CameraService from this app.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningServiceInfo> runningService = activityManager.getRunningServices(Integer.MAX_VALUE);

        int sizeService = runningService.size();

        for (int i = 0; i < sizeService; i++) {
            // Matches by fully qualified class name as a string, so moving or renaming the service
            // class breaks this check.
            if (runningService.get(i).service.getClassName()
                    .equals("com.ixtetro.camera.CameraService")) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void initViews() {

        Intent intent = getIntent();
        // May be null when the extra is absent; it is forwarded to the service as is.
        paramKey = intent.getStringExtra("intent_params_camera_key");

        // A missing style id falls back to 0 before RemoteStyle.fromValue.
        int remoteStyleId = intent.getIntExtra(
                "com.elnotra.broadcast.displayed_remote_style", 0);

        remoteStyle = RemoteStyle.fromValue(remoteStyleId);
        String displayedRemoteName = intent.getStringExtra("com.elnotra.broadcast.displayed_remote_name");

        TextView titleV = (TextView) findViewById(R.id.camera_txtview_title);
        titleV.setText(displayedRemoteName);

        delayHour = (TextView) findViewById(R.id.camera_control_delaye_hour);
        delayMinute = (TextView) findViewById(R.id.camera_control_delaye_minute);

        intervalHour = (TextView) findViewById(R.id.camera_control_interval_hour);
        intervalMinute = (TextView) findViewById(R.id.camera_control_interval_minute);

        countText = (TextView) findViewById(R.id.camera_control_count_str);

        // The Clockopia font from assets is applied to all five digit displays.
        Typeface mtypeface = Typeface.createFromAsset(getAssets(),
                "fonts/Clockopia.ttf");

        if (mtypeface != null) {
            delayHour.setTypeface(mtypeface);
            delayMinute.setTypeface(mtypeface);
            intervalHour.setTypeface(mtypeface);
            intervalMinute.setTypeface(mtypeface);
            countText.setTypeface(mtypeface);
        }

        delayCheck = (CheckBox) findViewById(R.id.camera_control_delaye_ck);
        intervalCheck = (CheckBox) findViewById(R.id.camera_control_interval_ck);
        countCheck = (CheckBox) findViewById(R.id.camera_control_count_ck);
        delayCheck.setOnCheckedChangeListener(new DelayCheckListener(this));
        intervalCheck.setOnCheckedChangeListener(new IntervalCheckListener(this));
        countCheck.setOnCheckedChangeListener(new CountCheckListener(this));

        startButton = (ImageButton) findViewById(R.id.camera_control_start);
        startButton.setOnClickListener(this);
        leftButton = (ImageButton) findViewById(R.id.camera_imgbtn_left);
        leftButton.setOnClickListener(this);

        // Only the black style changes backgrounds here; the white style keeps the layout's own
        // drawables.
        if (remoteStyle == RemoteStyle.black) {
            RelativeLayout backgroundLayout = (RelativeLayout) findViewById(R.id.camera_bg);
            ImageView showLayout = (ImageView) findViewById(R.id.camera_control_show_bg);

            backgroundLayout.setBackgroundResource(R.drawable.img_remote_bg_black);
            showLayout.setBackgroundResource(R.drawable.dw_screen_bg_black);
            delayCheck.setBackgroundResource(R.drawable.btn_time_black);
            intervalCheck.setBackgroundResource(R.drawable.btn_interv_black);
            countCheck.setBackgroundResource(R.drawable.btn_count_black);

            startButton.setBackgroundResource(R.drawable.btn_camera_service_black);
        }
        textSize = Integer.parseInt(getString(R.integer.dialog_time_textsize));
        textHeight = Integer.parseInt(getString(R.integer.dialog_time_height));

        Logger.debug(tag, "text_size=" + textSize + ",----height=" + textHeight);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_imgbtn_left:
                finish();
                break;
            case R.id.camera_control_start:
                // Starting needs delay or interval checked; with neither checked a toast is shown
                // and nothing starts or stops.
                if (delayCheck.isChecked() || intervalCheck.isChecked()) {
                    // When the service is already running, the tap acts as stop through
                    // resetCameraState instead of starting again.
                    if (isCameraServiceRunning() || (!delayCheck.isChecked() && !intervalCheck.isChecked())) {
                        if (isCameraServiceRunning()) {
                            resetCameraState();
                        }
                    } else {
                        Logger.debug(tag, "传值");
                        if (remoteStyle == RemoteStyle.black) {
                            startButton
                                    .setBackgroundResource(R.drawable.shutter_stop_black);
                        } else {
                            startButton
                                    .setBackgroundResource(R.drawable.shutter_stop_white);
                        }

                        // The action intent is tied to this app's package, since Android 5 and
                        // later reject implicit intents for startService.
                        Intent cameraServiceIntent = new Intent("COM.IXTETRO.CAMERASERVICE").setPackage(getPackageName());
                        // The displays must hold integer text, e.g. "01" parses to 1.
                        int delayHourValue = Integer.parseInt(delayHour.getText()
                                .toString());
                        int delayMinutevalue = Integer.parseInt(delayMinute.getText()
                                .toString());
                        int intervalHourValue = Integer.parseInt(intervalHour.getText()
                                .toString());
                        int intervalMinutevalue = Integer.parseInt(intervalMinute.getText()
                                .toString());

                        countValue = Integer.parseInt(countText.getText()
                                .toString());

                        // With a delay of 01:30 this gives 90. The results are kept in fields
                        // before sending so resetCameraState can show them again later.
                        delayedSeconds = delayHourValue * 60 + delayMinutevalue;
                        intervalSeconds = intervalHourValue * 60 + intervalMinutevalue;

                        // The service receives the three numbers and paramKey as extras of the
                        // start intent.
                        Bundle bundle = new Bundle();
                        bundle.putInt("DELAYED", delayedSeconds);
                        bundle.putInt("INTERVAL", intervalSeconds);
                        bundle.putInt("COUNT", countValue);
                        bundle.putString("intent_params_camera_key", paramKey);
                        cameraServiceIntent.putExtras(bundle);
                        startService(cameraServiceIntent);
                    }
                } else {
                    Toast.makeText(this, getString(R.string.camera_select_interval_time), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_control);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the screen, e.g. after the back button's finish(), resets the controls and
        // stops the service.
        resetCameraState();
    }

    @Override
    protected void onRestart() {
        Logger.debug(tag, "onRestart");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Logger.debug(tag, "onResume----isServiceExisted=" + isCameraServiceRunning());

        super.onResume();
    }

    @Override
    protected void onStart() {
        Logger.debug(tag, "onStart");
        super.onStart();

        // A new receiver is registered on each start, paired with the unregister in onStop.
        stateReceiver = new CameraStateReceiver(this);


        IntentFilter filter = new IntentFilter();
        filter.addAction("CAMERA.SELECT.ACTIVITY_RECEIVER");
        filter.addAction("CAMERA.SELECT.ACTIVITY_CHECK_RECEIVER");

        registerReceiver(stateReceiver, filter);

        // The start button shows the unselected shutter when no service runs.
        if (!isCameraServiceRunning()) {
            startButton
                    .setBackgroundResource(R.drawable.shutter_unsel_white);
            if (remoteStyle == RemoteStyle.black) {
                startButton
                        .setBackgroundResource(R.drawable.shutter_unsel_black);
            } else {
                startButton
                        .setBackgroundResource(R.drawable.shutter_unsel_white);
            }
        } else {
            // While the service runs, the stop icon for the current style is shown.
            // The broadcast goes to any registered receiver of that action.
            startButton.setBackgroundResource(remoteStyle == RemoteStyle.black
                    ? R.drawable.shutter_stop_black : R.drawable.shutter_stop_white);
            Intent stateIntent = new Intent();
            stateIntent
                    .setAction("CAMERA.SELECT.ACTIVITY_START_RECEIVER");
            sendBroadcast(stateIntent);

        }
    }

    @Override
    protected void onStop() {
        Logger.debug(tag, "onstop");

        // The null guard covers an onStop with no receiver ever created.
        if (stateReceiver != null)
            unregisterReceiver(stateReceiver);
        super.onStop();
    }


}
