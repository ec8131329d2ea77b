/*
 * Lets the user view, edit and switch on two air-conditioner sleep schedules for a wifi plug, one
 * for cooling and one for heating, and builds the timed infrared points each schedule sends. On
 * create it takes the plug and both cached schedules from the shared
 * WifiPlugOperatorImpl.wifiPlugState and binds the views. Online with nothing cached, it loads
 * schedules on a background thread; otherwise it posts a cached schedule on EventBus.
 * onEventMainThread(SleepTaskResult) picks the mode from the first point, stores and saves that
 * schedule, and fills its times and toggle, then reads the other mode's schedule from storage and
 * fills that too. The static createSleepPoints turns a start and end time into temperature steps
 * stamped in epoch seconds, adjustToToday moves a stored list onto the current day, and EventBus
 * registration in onCreate must come before any post and is undone in onDestroy.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.assistant.icontrol.R;
import com.elnotra.entity.ContentDialog;
import com.elnotra.entity.EventWifiplugAddAir;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.socket.SleepTaskResult;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.widget.PickerView;
import com.ixtetro.icontrol.entity.remote.InfraredCode;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;
import com.ixtetro.icontrol.entity.remote.air.AcTemperature;
import com.ixtetro.icontrol.entity.remote.air.AirMode;
import com.ixtetro.icontrol.entity.remote.air.PowerState;
import com.ixtetro.icontrol.util.InfraredCodeFinder;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.icontrol.util.RemoteDescCodec;
import com.ixtetro.plug.data.InfraredWave;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WifiPlugSleepCurveActivity extends IControlBaseActivity {

    private LinearLayout descLayout;
    private TextView sleepDescView;
    private RelativeLayout leftButton;
    private RelativeLayout rightButtonLayout;

    private TextView titleView;
    private ImageButton rightButton;


    ////////////////////这是冬夏区域///////////
    TextView airRemoteNameView;

    private ImageView changeAirRemoteView;  // 更改空调按钮

    private RelativeLayout coolLayout;
    private RelativeLayout hotLayout;

    TextView coolStartView;
    TextView hotStartView;
    TextView coolEndView;
    TextView hotEndView;
    private ImageView coolEditView;
    private ImageView hotEditView;

    ToggleButton coolToggle;
    ToggleButton hotToggle;

    /**
     * Last schedule known for each mode, kept in step with the shared wifiPlugState whenever
     * onEventMainThread(SleepTaskResult) stores one; null or an empty sleepBeans list means there
     * are no points to show.
     */
    SleepTaskResult coolSleepTask;
    SleepTaskResult hotSleepTask;
    ////////////////////这是冬夏区域///////////


    List<Remote> airRemotes;
    /**
     * Index of the remote chosen in the picker, where -1 means none; showRemotePicker resets it to
     * -1 each time the sheet opens.
     */
    int selectedPosition = -1;
    private SleepCurveAdapter remoteAdapter;
    /**
     * Taken from the shared state in onCreate; initViews and both event handlers read its remote
     * id and token, so it must be set before initViews runs.
     */
    WifiPlug wifiPlug;
    /**
     * Read from the "devicetoken" extra only when the intent carries extras, otherwise it stays
     * null.
     */
    String deviceToken;

    Handler handler;

    /**
     * Converts a span in seconds to whole days by integer division by 86400, e.g. 200000 seconds
     * gives 2.
     */
    public static long toDays(long diff) {
        return diff / (60 * 60 * 24);
    }


    /**
     * Builds one timed point: it copies the plug's remote state, sets the given mode and
     * temperature, stores that state as the point's desc, and takes wave and frequency from the
     * first infrared code found for power on with that mode, wind amount and temperature. time is
     * in epoch seconds. The finder must return at least one code, because only get(0) is read.
     */
    private static InfraredWave createSleepPoint(AirMode mode, AcTemperature acTemperature, int time, WifiPlug wifiPlug, Context context) {

        InfraredWave airPoint = new InfraredWave();
        // a copy of the remote's state: the remote's own state stays as it is
        AcRemoteState acRemoteState = RemoteDescCodec.fromDesc(RemoteDescCodec.toDesc(SceneManager.getInstance().getAcRemoteState(
                SceneManager.getInstance().getRemoteById(wifiPlug.getRemote_id()))));
        acRemoteState.setMode(mode);
        acRemoteState.setTemp(acTemperature);

        RemoteDescCodec remoteDescCodec = new RemoteDescCodec();

        airPoint.setDesc(remoteDescCodec.toDesc(acRemoteState));
        List<InfraredCode> infraredCodes = InfraredCodeFinder.getInstance(context).getAirInfraredCodes(SceneManager.getInstance().getRemoteById(wifiPlug
                .getRemote_id()), acRemoteState, PowerState.POWER_ON, acRemoteState.getMode(), acRemoteState
                .getWind_amount(), acTemperature);  //获取开机吹风状态的红外码

        airPoint.setWave(infraredCodes.get(0).getInfraredValues());
        airPoint.setFreq(infraredCodes.get(0).getFreq());
        airPoint.setTimestamp(time);
        return airPoint;
    }

    /**
     * 构造空调睡眠点
     */
    public static List<InfraredWave> createSleepPoints(AirMode mode, Date start, Date end, WifiPlug wifiPlug, Context context) {
        // Cooling and heating follow different curves; every timestamp is the start or end in
        // milliseconds, divided down to epoch seconds and cast to int.
        List<InfraredWave> airPoints;
        // Cooling: an end not after the start is taken to be on the next day, then the span picks
        // the curve. Under 2 hours gives two T26 points. From 2 to under 4 hours gives T26, then
        // T27 an hour in, then T26 at the end. From 4 hours up gives T26, T27 at +1h, T28 at +2h,
        // T27 an hour before the end and T26 at the end.
        if (mode == AirMode.COOL) {
            long startTime = start.getTime();
            long endTime = end.getTime();
            long diff;
            diff = endTime - startTime;
            airPoints = new ArrayList<>();
            // Example: a start of 23:00 and an end of 07:00 on the same date give a diff of -16
            // hours. Adding 24 hours makes it 8 hours, so the five-point branch yields 23:00 T26,
            // 00:00 T27, 01:00 T28, 06:00 T27 and 07:00 T26. An end equal to the start becomes a
            // full 24-hour span.
            if (diff <= 0) {
                endTime += (24 * 60 * 60 * 1000);   //这里是结束时间+24小时得到的时间
                diff = endTime - startTime;
            }

            //首先判断结束时间和起始时间是否相差两小时
            if (diff < 2 * 60 * 60 * 1000) {
                long beginStartTime1 = startTime / 1000;  //计算出来的时间要到秒
                long beginEndTime1 = endTime / 1000;
                InfraredWave airPoint1 = createSleepPoint(AirMode.COOL, AcTemperature.T26, (int) beginStartTime1, wifiPlug, context);
                InfraredWave airPoint2 = createSleepPoint(AirMode.COOL, AcTemperature.T26, (int) beginEndTime1, wifiPlug, context);
                airPoints.add(airPoint1);
                airPoints.add(airPoint2);
            } else if (diff >= 2 * 60 * 60 * 1000 && diff < 4 * 60 * 60 * 1000) {
                long beginStartTime1 = startTime / 1000;  //计算出来的时间要到秒
                long beginStartTime2 = (startTime + 60 * 60 * 1000) / 1000;
                long beginEndTime1 = endTime / 1000;
                InfraredWave airPoint1 = createSleepPoint(AirMode.COOL, AcTemperature.T26, (int) beginStartTime1, wifiPlug, context);
                InfraredWave airPoint2 = createSleepPoint(AirMode.COOL, AcTemperature.T27, (int) beginStartTime2, wifiPlug, context);
                InfraredWave airPoint3 = createSleepPoint(AirMode.COOL, AcTemperature.T26, (int) beginEndTime1, wifiPlug, context);

                airPoints.add(airPoint1);
                airPoints.add(airPoint2);
                airPoints.add(airPoint3);
            } else if (diff >= 4 * 60 * 60 * 1000) {
                long beginStartTime1 = startTime / 1000;  //计算出来的时间要到秒
                long beginStartTime2 = (startTime + 60 * 60 * 1000) / 1000;
                long beginStartTime3 = (startTime + 120 * 60 * 1000) / 1000;
                long beginEndTime3 = (endTime - 60 * 60 * 1000) / 1000;
                long beginEndTime1 = endTime / 1000;

                InfraredWave airPoint1 = createSleepPoint(AirMode.COOL, AcTemperature.T26, (int) beginStartTime1, wifiPlug, context);
                InfraredWave airPoint2 = createSleepPoint(AirMode.COOL, AcTemperature.T27, (int) beginStartTime2, wifiPlug, context);
                InfraredWave airPoint3 = createSleepPoint(AirMode.COOL, AcTemperature.T28, (int) beginStartTime3, wifiPlug, context);
                InfraredWave airPoint4 = createSleepPoint(AirMode.COOL, AcTemperature.T27, (int) beginEndTime3, wifiPlug, context);
                InfraredWave airPoint5 = createSleepPoint(AirMode.COOL, AcTemperature.T26, (int) beginEndTime1, wifiPlug, context);

                airPoints.add(airPoint1);
                airPoints.add(airPoint2);
                airPoints.add(airPoint3);
                airPoints.add(airPoint4);
                airPoints.add(airPoint5);
            }

        } else {
            // Heating always starts with T22 at the start time and ends with T20 at the end.
            // Except for spans of at most one hour, it also puts T20 one hour after the start.
            long startTime = start.getTime();
            long endTime = end.getTime();

            long beginStartTime1 = startTime / 1000;  //计算出来的时间要到秒
            long beginEndTime1 = (startTime + 60 * 60 * 1000) / 1000;
            // 这里要考虑一下昨天和今天的情况
            long diff;
            diff = endTime - startTime;
            airPoints = new ArrayList<>();
            // An end not after the start means the next morning. Example: a start of 22:00 and an
            // end of 06:00 give T22 at 22:00, T20 at 23:00, and T20 at 06:00 the next day,
            // computed as the end plus 24 hours.
            if (diff <= 0) {
                long beginEndTime2 = (endTime + 24 * 60 * 60 * 1000) / 1000;
                InfraredWave airPoint1 = createSleepPoint(AirMode.HOT, AcTemperature.T22, (int) beginStartTime1, wifiPlug, context);
                InfraredWave airPoint2 = createSleepPoint(AirMode.HOT, AcTemperature.T20, (int) beginEndTime1, wifiPlug, context);
                InfraredWave airPoint3 = createSleepPoint(AirMode.HOT, AcTemperature.T20, (int) beginEndTime2, wifiPlug, context);
                airPoints.add(airPoint1);
                airPoints.add(airPoint2);
                airPoints.add(airPoint3);
            } else if (diff > 0 && diff <= 60 * 60 * 1000) {
                long beginEndTime2 = endTime / 1000;
                InfraredWave airPoint1 = createSleepPoint(AirMode.HOT, AcTemperature.T22, (int) beginStartTime1, wifiPlug, context);
                InfraredWave airPoint2 = createSleepPoint(AirMode.HOT, AcTemperature.T20, (int) beginEndTime2, wifiPlug, context);
                airPoints.add(airPoint1);
                airPoints.add(airPoint2);
            } else {
                long beginEndTime2 = endTime / 1000;
                InfraredWave airPoint1 = createSleepPoint(AirMode.HOT, AcTemperature.T22, (int) beginStartTime1, wifiPlug, context);
                InfraredWave airPoint2 = createSleepPoint(AirMode.HOT, AcTemperature.T20, (int) beginEndTime1, wifiPlug, context);
                InfraredWave airPoint3 = createSleepPoint(AirMode.HOT, AcTemperature.T20, (int) beginEndTime2, wifiPlug, context);
                airPoints.add(airPoint1);
                airPoints.add(airPoint2);
                airPoints.add(airPoint3);
            }
        }

        return airPoints;


    }

    /**
     * Shifts the points of a stored schedule forward by whole days so the first point falls on
     * today. It changes the timestamps of the given list's elements in place and returns the same
     * list; a null or empty list returns null. Days are whole 86400-second periods of epoch
     * seconds, so the day boundary is midnight UTC, not local midnight.
     */
    public static List<InfraredWave> adjustToToday(List<InfraredWave> airPointList) {
        if (airPointList == null || airPointList.size() <= 0) {
            airPointList = null;

        } else {
            //使用第一个取开机点来判断是否是在同一天内

            long tempTimeDays = airPointList.get(0).getTimestamp() / (60 * 60 * 24);
            for (InfraredWave infraredWave : airPointList) {
                long tempDays = infraredWave.getTimestamp() / (60 * 60 * 24);
                // Today's day number, counted the same way from the clock's milliseconds. When the
                // first point's day is earlier, the shift is that gap times 86400 seconds, e.g. a
                // first point 3 days back moves points by 259200 seconds.
                long nowDays = new Date().getTime() / 1000 / (60 * 60 * 24);
                if (tempTimeDays < nowDays) {   //如果是第一天，无所谓，第二天就要看和冬夏对应起来
                    //切换到今天

                    int moreOne = (int) (nowDays - tempTimeDays) * 24 * 60 * 60;

                    // Points already on a later day than the first get one extra second on top of
                    // the day shift. Points on the first point's day get the exact shift. For
                    // example, with the first point on day 100, a later point on day 101 and today
                    // as day 105, the later point moves by 5 days plus 1 second. If the first
                    // point is dated today or later, no point moves.
                    if (tempDays > tempTimeDays) {  //表明是第二次之后的次数

                        infraredWave.setTimestamp(infraredWave.getTimestamp() + moreOne + 1);
                    } else {    //必须是当天的时间
                        infraredWave.setTimestamp(infraredWave.getTimestamp() + moreOne);
                    }
                }
            }

        }
        return airPointList;
    }

    // 开关等待时显示动画，否则恢复普通背景
    static void showToggleLoading(boolean loading, ToggleButton toggleButton) {
        // While loading, the toggle's background becomes the animation resource and is started;
        // the cast requires that resource to inflate to an AnimationDrawable. Passing false sets
        // the blue selector as the background, which replaces the animation.
        if (loading) {
            toggleButton.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
            ((AnimationDrawable) toggleButton.getBackground()).start();
        } else {
            toggleButton.setBackgroundResource(R.drawable.selector_toggle_wifiplug_sleeptask_blue);
        }
    }

    /**
     * 无线面板：选择空调点击事件(选择空调弹出框)
     */
    public final void showRemotePicker() {
        // Opens the bottom sheet for choosing the plug's air-conditioner remote, and resets
        // selectedPosition so that an earlier choice is not kept.
        SheetDialogBuilder dialogBuilder = new SheetDialogBuilder(this);
        selectedPosition = -1;
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.popup_wifiplug_list_remote, null);

        dialogBuilder.setContentView(contentView);

        ListView listView = (ListView) contentView.findViewById(R.id.listview_airemote);

        final RelativeLayout rlayout_airemotelist = (RelativeLayout) contentView.findViewById(R.id.rlayout_airemotelist);
        RelativeLayout rlayout_no_airemote = (RelativeLayout) contentView.findViewById(R.id.rlayout_no_airemote);

        // With no air remotes, only the empty view and an add button show. Otherwise the list
        // shows, along with an add button and a confirm button, which sits in the negative slot.
        if (airRemotes.size() == 0) {
            rlayout_no_airemote.setVisibility(View.VISIBLE);
            rlayout_airemotelist.setVisibility(View.GONE);
            dialogBuilder.setPositiveButton("新增空调遥控器", new SleepCurveMachineSelectListener(this));
        } else {
            rlayout_no_airemote.setVisibility(View.GONE);
            rlayout_airemotelist.setVisibility(View.VISIBLE);
            remoteAdapter = new SleepCurveAdapter(this);
            listView.setAdapter(remoteAdapter);

            ViewGroup.LayoutParams Params2 = rlayout_airemotelist.getLayoutParams();
            // The list area is 60dp per remote plus one row, up to five rows. For example, 2
            // remotes give 180dp, and 4 or more give 300dp.
            if (airRemotes.size() >= 4) {
                Params2.height = ScreenAdapter.dp2px(this, 60) * 5;
            } else {
                Params2.height = ScreenAdapter.dp2px(this, 60) * (airRemotes.size() + 1);
            }
            rlayout_airemotelist.setLayoutParams(Params2);

            dialogBuilder.setPositiveButton(getResources().getString(R.string.airremote_add_wifiplut), new SleepCurveAirConditionerListener(this));
            dialogBuilder.setNegativeButtonRes(R.string.confirm, new SleepCurveRemoteSelectListener(this));
        }
        dialogBuilder.create();
        dialogBuilder.show();
    }

    //编辑定时弹出框，分冬夏
    public final void showSleepCurveDialog(AirMode airMode) {
        // Opens the time editor for one mode. All four pickers start on the times currently shown
        // for that mode, and the ok and detail buttons each get the dialog, the mode and all four
        // pickers so they can read the picked values.
        final ContentDialog dialog = new ContentDialog(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.popup_wifiplug_sleepcurve, null);
        List<String> hours = new ArrayList<>();
        int i = 0;
        // Hour labels are zero-padded to two digits, "00" to "23", so they match the HH:mm text
        // the views hold; minutes run from "00" to "59" the same way.
        for (; i < 24; i++) {
            StringBuffer stringBuffer = new StringBuffer();
            if (i < 10) {
                stringBuffer.append("0");
            }
            hours.add(stringBuffer.append(String.valueOf(i)).toString());
        }
        List<String> minutes = new ArrayList<>();
        for (int j = 0; j < 60; j++) {
            StringBuffer stringBuffer = new StringBuffer();
            if (j < 10) {
                stringBuffer.append("0");
            }
            minutes.add(stringBuffer.append(j).toString());
        }
        PickerView sleepStartHourView = (PickerView) contentView.findViewById(R.id.sleep_pick_hour);
        PickerView sleepStartMinuteView = (PickerView) contentView.findViewById(R.id.sleep_pick_minute);
        PickerView wakeStartHourView = (PickerView) contentView.findViewById(R.id.pickHour);
        PickerView wakeStartMinuteView = (PickerView) contentView.findViewById(R.id.pickMinute);

        //设置标题
        TextView txtview_title = (TextView) contentView.findViewById(R.id.txtview_title);
        sleepStartHourView.setData(hours);
        sleepStartMinuteView.setData(minutes);
        wakeStartHourView.setData(hours);
        wakeStartMinuteView.setData(minutes);
        // 判断是冬夏

        if (airMode == AirMode.COOL){

            txtview_title.setText(getResources().getString(R.string.ixtetro_wifiplug_sleep_summer));
            // The shown text must be in HH:mm form. The part before ':' is looked up in hours and
            // the part after it in minutes. A value not in its list gives index -1, and text with
            // no ':' throws at index [1].
            String sleepStartTime =  (String) coolStartView.getText();
            sleepStartHourView.setSelected(hours.indexOf(( sleepStartTime.split(":")[0])));
            sleepStartMinuteView.setSelected(minutes.indexOf(( sleepStartTime.split(":")[1])));
            String wakeStartTime =  (String) coolEndView.getText();
            wakeStartHourView.setSelected(hours.indexOf(( wakeStartTime.split(":")[0])));
            wakeStartMinuteView.setSelected(minutes.indexOf(( wakeStartTime.split(":")[1])));

        } else {

            txtview_title.setText(getResources().getString(R.string.ixtetro_wifiplug_sleep_winter));
            String sleepStartTime =  (String) hotStartView.getText();
            sleepStartHourView.setSelected(hours.indexOf(( sleepStartTime.split(":")[0])));
            sleepStartMinuteView.setSelected(minutes.indexOf(( sleepStartTime.split(":")[1])));
            String wakeStartTime =  (String) hotEndView.getText();
            wakeStartHourView.setSelected(hours.indexOf(( wakeStartTime.split(":")[0])));
            wakeStartMinuteView.setSelected(minutes.indexOf(( wakeStartTime.split(":")[1])));

        }

        TextView ok = (TextView) contentView.findViewById(R.id.txtOk);
        TextView detail_config = (TextView) contentView.findViewById(R.id.detail_config);

        detail_config.setOnClickListener(new SleepCurveDialogClickListener(this, dialog,airMode, sleepStartHourView, sleepStartMinuteView, wakeStartHourView, wakeStartMinuteView));

        ok.setOnClickListener(new SleepCurveApplyListener(this,dialog,sleepStartHourView, sleepStartMinuteView, wakeStartHourView, wakeStartMinuteView,airMode));
        dialog.setContent(contentView);
        dialog.show();
    }

    @Override
    protected final void initViews() {
        // Binds the title bar, both mode panels and the remote label. It runs from onCreate after
        // wifiPlug is set, because it reads the plug's remote id; with no remote id, the name
        // label keeps its layout text.
        leftButton = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
        rightButtonLayout = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
        rightButtonLayout.setVisibility(View.GONE);

        titleView = (TextView) findViewById(R.id.txtview_title);
        rightButton = (ImageButton) findViewById(R.id.imgbtn_right);
        titleView.setText(getResources().getString(R.string.wifiplug_sleep));
        rightButton.setBackgroundResource(R.drawable.wifiplug_add_button);

        descLayout = (LinearLayout) findViewById(R.id.llayout_desc);
        sleepDescView = (TextView) findViewById(R.id.txt_sleep_desc);

        airRemoteNameView = (TextView) findViewById(R.id.txtview_airremote_name);

        coolLayout = (RelativeLayout) findViewById(R.id.rlayout_sleep_cool);
        hotLayout = (RelativeLayout) findViewById(R.id.rlayout_sleep_hot);

        coolStartView = (TextView) findViewById(R.id.txtview_temp_start);
        hotStartView = (TextView) findViewById(R.id.txtview_temp_start_hot);
        coolEndView = (TextView) findViewById(R.id.txtview_temp_end);
        hotEndView = (TextView) findViewById(R.id.txtview_temp_end_hot);

        coolEditView = (ImageView) findViewById(R.id.imageview_edit_temp);

        hotEditView = (ImageView) findViewById(R.id.imageview_edit_temp_hot);
        coolToggle = (ToggleButton) findViewById(R.id.togglebtn_wifiplug_power);
        hotToggle = (ToggleButton) findViewById(R.id.togglebtn_wifiplug_power_hot);

        if (wifiPlug.getRemote_id() != null) {
            String airRemoteName = KeyNameUtil.getRemoteName(SceneManager.getInstance().getRemoteById(wifiPlug.getRemote_id()));
            airRemoteNameView.setText(airRemoteName);

        }

        changeAirRemoteView = (ImageView) findViewById(R.id.imageview_change_airremote);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: registering with EventBus comes before every post below, and
        // wifiPlug and both cached tasks are read before initViews, which needs wifiPlug.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifiplug_sleepcurve);

        handler = new Handler();
        EventBus.getDefault().register(this);
        airRemotes = SceneManager.getInstance().getAirRemotes();
        if (getIntent().getExtras() != null) {
            deviceToken = getIntent().getExtras().getString("devicetoken");
        }
        wifiPlug = WifiPlugOperatorImpl.wifiPlugState.getWifiPlug();
        coolSleepTask = WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult();
        hotSleepTask = WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult_hot();
        initViews();

        leftButton.setOnClickListener(new SleepCurveAddClickListener(this));
        changeAirRemoteView.setOnClickListener(new SleepCurveRefreshClickListener(this));

        coolEditView.setOnClickListener(new SleepCurveCoolModeListener(this));
        hotEditView.setOnClickListener(new ModeClickListener(this));


        coolToggle.setOnClickListener(new CoolSwitchClickListener(this));
        hotToggle.setOnClickListener(new HotSwitchClickListener(this));

        // 如果本地已经设置就，不需要再次加载，如果没有设置，这进行加载
        if (NetworkUtil.isNetworkAvailable()) {

            // Online with no cached points in either mode, the schedules load through
            // SleepCurveLoadRunnable on a new thread. Otherwise the cooling task is posted, or the
            // heating task if cooling has no points, and the handler then reads the other mode
            // from storage.
            if ((coolSleepTask == null || coolSleepTask.sleepBeans == null || coolSleepTask.sleepBeans.size() == 0) && (hotSleepTask == null || hotSleepTask.sleepBeans == null || hotSleepTask.sleepBeans.size() == 0 )) {

                Thread thread = new Thread(new SleepCurveLoadRunnable(this));

                thread.start();

            } else if (coolSleepTask != null && coolSleepTask.sleepBeans != null && coolSleepTask.sleepBeans.size() > 0) {

                SleepTaskResult sleepTaskResult = coolSleepTask;
                EventBus.getDefault().post(sleepTaskResult);


            } else if (hotSleepTask != null && hotSleepTask.sleepBeans != null && hotSleepTask.sleepBeans.size() > 0) {

                SleepTaskResult sleepTaskResult_hot = hotSleepTask;
                EventBus.getDefault().post(sleepTaskResult_hot);

            }


        } else {  //先显示缓存数据
            // Offline, only a cached schedule is posted. With neither one cached, nothing is
            // posted and the time views keep their layout values.
            if (coolSleepTask != null && coolSleepTask.sleepBeans != null && coolSleepTask.sleepBeans.size() > 0) {
                SleepTaskResult sleepTaskResult = coolSleepTask;
                EventBus.getDefault().post(sleepTaskResult);

            } else if (hotSleepTask != null && hotSleepTask.sleepBeans != null && hotSleepTask.sleepBeans.size() > 0) {
                SleepTaskResult sleepTaskResult_hot = hotSleepTask;
                EventBus.getDefault().post(sleepTaskResult_hot);

            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in onCreate, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles a newly linked air remote: it sets the remote's id on the plug and saves a copy
     * built by WifiPlug.fromOtherWifiPlug. It then reloads the remote list and shows the new
     * remote's name.
     */
    public void onEventMainThread(EventWifiplugAddAir event) {

        wifiPlug.setRemote_id(event.getRemote().getId());

        WifiPlug wifiPlug1 = WifiPlug.fromOtherWifiPlug(wifiPlug);
        WifiPlugOperatorImpl.getInstance(this).saveWifiPlug(wifiPlug1);

        // Reloaded so that the picker works from the current list of air remotes.
        airRemotes = SceneManager.getInstance().getAirRemotes();
        if (wifiPlug.getRemote_id() != null) {
            String airRemoteName = KeyNameUtil.getRemoteName(SceneManager.getInstance().getRemoteById(wifiPlug.getRemote_id()));
            airRemoteNameView.setText(airRemoteName);

        }


    }

    /**
     * Shows a schedule result, ignoring any result unless errCode is 0 and it has points. The
     * decoded mode of the first point decides whether this is the cooling or the heating task; any
     * mode other than COOL is treated as heating.
     */
    public void onEventMainThread(SleepTaskResult event) {

        if (event.errCode == 0 && (event.sleepBeans != null && event.sleepBeans.size() > 0)) {

            // 先放第一个和最后一个
            InfraredWave startPoint = event.sleepBeans.get(0);
            InfraredWave endPoint = event.sleepBeans.get(event.sleepBeans.size() - 1);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");

            // Timestamps are epoch seconds, and the cast to long comes before multiplying by 1000
            // so the millisecond value cannot overflow int. The first and last points give the
            // start and end, formatted as HH:mm in the device's default time zone; e.g. a point
            // 82800 seconds after a UTC midnight shows as 23:00 in UTC.
            long startPointTimeLong = (long) startPoint.getTimestamp() * 1000;
            long endPointTimeLong = (long) endPoint.getTimestamp() * 1000;

            String startPointTime = simpleDateFormat.format(new Date(startPointTimeLong));
            String endPointTime = simpleDateFormat.format(new Date(endPointTimeLong));

            RemoteDescCodec remoteDescCodec = new RemoteDescCodec();

            AcRemoteState acRemoteState = remoteDescCodec.fromDesc(startPoint.getDesc());

            if (acRemoteState.getMode() == AirMode.COOL) {

                // 放入容器
                WifiPlugOperatorImpl.wifiPlugState.setSleepTaskResult(event);
                // The received task replaces the shared cooling task and is saved under the plug's
                // token. The cooling panel then shows its times and enabled state.
                coolSleepTask = WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult();
                WifiPlugOperatorImpl.getInstance(this).saveSleepTask(wifiPlug.getToken(), event);

                coolStartView.setText(startPointTime);
                coolEndView.setText(endPointTime);
                coolToggle.setChecked(event.enable);

                // 加载制热数据
                event = WifiPlugOperatorImpl.getInstance(this).getSleepTaskHot(wifiPlug.getToken());
                // The heating task is read from storage and put in shared state even when it is
                // null. The heating panel changes only when that task has points.
                WifiPlugOperatorImpl.wifiPlugState.setSleepTaskResult_hot(event);
                hotSleepTask = WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult_hot();

                if (hotSleepTask != null && hotSleepTask.sleepBeans != null && hotSleepTask.sleepBeans.size() > 0) {

                    // 先放第一个和最后一个
                    InfraredWave startPoint1 = event.sleepBeans.get(0);
                    InfraredWave endPoint1 = event.sleepBeans.get(event.sleepBeans.size() - 1);

                    long startPointTimeLong1 = (long) startPoint1.getTimestamp() * 1000;
                    long endPointTimeLong1 = (long) endPoint1.getTimestamp() * 1000;

                    String startPointTime1 = simpleDateFormat.format(new Date(startPointTimeLong1));
                    String endPointTime1 = simpleDateFormat.format(new Date(endPointTimeLong1));

                    hotStartView.setText(startPointTime1);
                    hotEndView.setText(endPointTime1);
                    hotToggle.setChecked(event.enable);

                }


            } else {

                // Mirrors the cooling branch: the task becomes the shared heating task, is saved,
                // and fills the heating panel. The stored cooling task is then read and shown if
                // it has points.
                WifiPlugOperatorImpl.wifiPlugState.setSleepTaskResult_hot(event);
                hotSleepTask = WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult_hot();

                WifiPlugOperatorImpl.getInstance(this).saveSleepTaskHot(wifiPlug.getToken(), event);
                hotStartView.setText(startPointTime);
                hotEndView.setText(endPointTime);
                hotToggle.setChecked(event.enable);

                // 加载制冷数据
                event = WifiPlugOperatorImpl.getInstance(this).getSleepTask(wifiPlug.getToken());
                WifiPlugOperatorImpl.wifiPlugState.setSleepTaskResult(event);
                coolSleepTask = WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult();

                if (coolSleepTask != null && coolSleepTask.sleepBeans != null && coolSleepTask.sleepBeans.size() > 0) {

                    // 先放第一个和最后一个
                    InfraredWave startPoint1 = event.sleepBeans.get(0);
                    InfraredWave endPoint1 = event.sleepBeans.get(event.sleepBeans.size() - 1);

                    long startPointTimeLong1 = (long) startPoint1.getTimestamp() * 1000;
                    long endPointTimeLong1 = (long) endPoint1.getTimestamp() * 1000;

                    String startPointTime1 = simpleDateFormat.format(new Date(startPointTimeLong1));
                    String endPointTime1 = simpleDateFormat.format(new Date(endPointTimeLong1));

                    coolStartView.setText(startPointTime1);
                    coolEndView.setText(endPointTime1);
                    coolToggle.setChecked(event.enable);

                }

            }

        }


    }

    @Override
    protected void onResume() {
        // Adds nothing to the base class; schedules refresh through the EventBus handlers, not on
        // resume.
        super.onResume();
    }
}
