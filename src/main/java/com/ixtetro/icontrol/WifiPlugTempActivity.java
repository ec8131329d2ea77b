/*
 * Screen for a Wi-Fi plug's constant-temperature task, where the user picks a target temperature,
 * a heat or cool mode and an air conditioner remote, and turns the task on or off. onCreate loads
 * the plug and the air remotes, then either fetches the settings on a TempRequestRunnable thread
 * or posts the cached PlugInfraredCommand as a ConstTempResult on the EventBus. The
 * onEventMainThread handlers apply that result, and any newly added remote, to the views.
 * sendConstTempCommand builds a two-segment infrared command around the target and sends it from a
 * TempToggleRunnable thread.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.assistant.icontrol.R;
import com.elnotra.entity.ContentDialog;
import com.elnotra.entity.EventWifiplugAddAir;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.widget.PickerView;
import com.ixtetro.IJsonable;
import com.ixtetro.icontrol.entity.remote.InfraredCode;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;
import com.ixtetro.icontrol.entity.remote.air.AcTemperature;
import com.ixtetro.icontrol.entity.remote.air.AirMode;
import com.ixtetro.icontrol.entity.remote.air.PowerState;
import com.ixtetro.icontrol.util.InfraredCodeFinder;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.icontrol.util.RemoteDescCodec;
import com.ixtetro.plug.data.InfraredSegment;
import com.ixtetro.plug.data.PlugInfraredCommand;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WifiPlugTempActivity extends IControlBaseActivity {
    /**
     * Plug being configured, taken from WifiPlugOperatorImpl.wifiPlugState in onCreate. Its remote
     * id selects the remote used both for infrared codes and for the displayed name.
     */
    WifiPlug wifiPlug;
    /**
     * Air conditioner remotes from SceneManager, loaded in onCreate and reloaded when a remote is
     * added. Its size decides the layout of the remote list dialog.
     */
    List<Remote> remotes;
    /**
     * Command shown and sent by this screen. It is set from a loaded ConstTempResult, or created
     * on the first send if none was loaded.
     */
    PlugInfraredCommand constTempBean;
    public Handler handler;
    TextView tempText;
    private ImageView editTempButton;
    ToggleButton tempToggle;
    private RelativeLayout tempLayout;
    PickerView tempPicker;
    PickerView tempDotPicker;
    private RelativeLayout leftButtonLayout;
    private TextView titleText;
    private ImageButton rightButton;
    private ToggleButton modeToggle;
    TextView airRemoteNameText;
    private ImageView changeRemoteButton;
    /**
     * Target temperature in tenths of a degree, so 27.5 gives 275. sendConstTempCommand rounds it
     * to whole degrees.
     */
    int tempTenths;
    private RemoteListAdapter remoteAdapter;
    /**
     * Index of the remote chosen in the list dialog; -1 means none, and showRemoteListDialog
     * resets it on each opening.
     */
    int selectedIndex = -1;
    /**
     * Mode written into both segments of the command; it starts as COOL.
     */
    AirMode mode = AirMode.COOL;
    /**
     * Starting target shown in tempText and converted to tempTenths in onCreate.
     */
    double temperature = 27.5;
    boolean firstLoad = true;

    /**
     * Static bridge that runs the superclass back behaviour through callSuperOnBackPressed.
     */
    static void access$4100(WifiPlugTempActivity activity) {
        activity.callSuperOnBackPressed();
    }

    /**
     * Opens BrandSelectActivity for the given remote type. It passes the current scene id, match
     * way 2, and both intent_params_add_ac_for_plug flags set to true.
     */
    public static void startBrandSelect(RemoteType remoteType, Context context) {
        Intent intent = new Intent(context, BrandSelectActivity.class);
        intent.putExtra("intent_params_scene_id", SceneManager.getInstance().getCurrentSceneId());
        intent.putExtra("intent_params_machine_type", remoteType.value());
        intent.putExtra("intent_params_match_way", 2);
        intent.putExtra("intent_params_add_ac_for_plug", true);
        intent.putExtra("intent_params_add_ac_for_plug_only", true);
        context.startActivity(intent);
    }

    /**
     * Clears firstLoad; the returned value is always false.
     */
    static boolean access$5000(WifiPlugTempActivity activity) {
        activity.firstLoad = false;
        return false;
    }

    /**
     * Builds the temperature picker dialog with whole degrees in one wheel and tenths in the
     * other. Both wheels are preselected from the value currently shown in tempText.
     */
    static void showTempPickerDialog(WifiPlugTempActivity activity) {
        ContentDialog dialog = new ContentDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_wifiplug_temp, null);
        List<String> integerParts = new ArrayList<>();
        List<String> decimalParts = new ArrayList<>();
        // i < 31 makes 30 the highest whole degree, so there are 15 entries from 16 up.
        for (int i = 16; i < 31; i++) {
            integerParts.add(String.valueOf(i));
        }
        // The tenths list runs from 0.1 to 0.9, so for a whole value such as 27.0 the tenths
        // lookup below yields -1.
        for (int i = 1; i <= 9; i++) {
            decimalParts.add("0." + i);
        }
        activity.tempPicker = (PickerView) view.findViewById(R.id.pick_temp);
        activity.tempDotPicker = (PickerView) view.findViewById(R.id.pick_temp_dot);
        activity.tempPicker.setData(integerParts);
        activity.tempDotPicker.setData(decimalParts);
        // Split the shown temperature into its whole and tenths parts
        Double tenths = Double.valueOf((String) activity.tempText.getText()) * 10.0;
        // Worked example: text 27.5 gives 275.0 tenths, whole 27 and decimal 5, which select "27"
        // and "0.5". Text that is not a number makes Double.valueOf throw.
        int whole = (int) (tenths / 10.0);
        int decimal = (int) (tenths % 10.0);
        activity.tempPicker.setSelected(integerParts.indexOf(String.valueOf(whole)));
        activity.tempDotPicker.setSelected(decimalParts.indexOf("0." + String.valueOf(decimal)));
        TextView okText = (TextView) view.findViewById(R.id.txt_ok);
        ((TextView) view.findViewById(R.id.txt_cancel)).setOnClickListener(new DismissClickListener(activity, dialog));
        // Cancel dismisses the dialog through DismissClickListener; OK is handled by
        // TempConfirmClickListener with the same dialog.
        okText.setOnClickListener(new TempConfirmClickListener(activity, dialog));
        dialog.setContent(view);
        dialog.show();
    }

    /**
     * Bottom sheet listing the air remotes. With no remotes it shows an empty notice and only an
     * add button. Otherwise it shows the list, with a height sized to the remote count, an add
     * button with a different listener and a confirm button.
     */
    public final void showRemoteListDialog() {
        SheetDialogBuilder builder = new SheetDialogBuilder(this);
        // Each opening starts with no selection.
        selectedIndex = -1;
        View view = LayoutInflater.from(this).inflate(R.layout.popup_wifiplug_list_remote, null);
        builder.setContentView(view);
        ListView listView = (ListView) view.findViewById(R.id.listview_airemote);
        RelativeLayout remoteListLayout = (RelativeLayout) view.findViewById(R.id.rlayout_airemotelist);
        RelativeLayout noRemoteLayout = (RelativeLayout) view.findViewById(R.id.rlayout_no_airemote);
        if (remotes.size() == 0) {
            noRemoteLayout.setVisibility(View.VISIBLE);
            remoteListLayout.setVisibility(View.GONE);
            builder.setPositiveButton(getResources().getString(R.string.airremote_add_wifiplut),
                    new AirConditionerDialogListener(this));
        } else {
            noRemoteLayout.setVisibility(View.GONE);
            remoteListLayout.setVisibility(View.VISIBLE);
            remoteAdapter = new RemoteListAdapter(this);
            listView.setAdapter(remoteAdapter);
            // One row per remote plus one, capped at five rows
            ViewGroup.LayoutParams layoutParams = remoteListLayout.getLayoutParams();
            // Each row is 60 dp. Two remotes give 3 rows of height and three remotes give 4. From
            // 4 remotes on, the height stays at 5 rows and the list scrolls within it.
            layoutParams.height = remotes.size() >= 4 ? ScreenAdapter.dp2px(this, 60) * 5
                    : ScreenAdapter.dp2px(this, 60) * (remotes.size() + 1);
            remoteListLayout.setLayoutParams(layoutParams);
            builder.setPositiveButton(getResources().getString(R.string.airremote_add_wifiplut),
                    new AirConditionerDialogListenerAlt(this));
            // Confirm is set as the negative button and handled by RemoteSelectDialogListener.
            builder.setNegativeButtonRes(R.string.confirm, new RemoteSelectDialogListener(this));
        }
        builder.create();
        builder.show();
    }

    /**
     * Builds the constant-temperature command for the plug's remote and starts sending it. It
     * reuses constTempBean, creating one if none exists, and stores enable as 1 or 0. Each call
     * replaces all segments with two new ones, one below and one above the rounded target, then
     * sends on a TempToggleRunnable thread.
     */
    public final void sendConstTempCommand(ToggleButton toggleButton, boolean enable) {
        if (constTempBean == null) {
            constTempBean = new PlugInfraredCommand();
        }
        constTempBean.setEnable(enable ? 1 : 0);
        // The remote's current state supplies the wind amount for the code lookup and the base for
        // each segment's desc.
        AcRemoteState state = SceneManager.getInstance()
                .getAcRemoteState(SceneManager.getInstance().getRemoteById(wifiPlug.getRemote_id()));
        int roundedTemp;
        // Rounds tenths half up: 275 gives 28, while 274 gives 27.
        if (tempTenths % 10 > 4) {
            roundedTemp = tempTenths / 10 + 1;
        } else {
            roundedTemp = tempTenths / 10;
        }
        // One command a degree below the target and one a degree above it
        AcTemperature lowerTemp = AcTemperature.fromValue(roundedTemp - 1);
        // With 275 rounded to 28, the two segments target 27 and 29.
        AcTemperature upperTemp = AcTemperature.fromValue(roundedTemp + 1);
        // Codes are looked up with power on, the chosen mode and the remote's current wind amount.
        // Only the first code is used, so the lookup must return at least one.
        List<InfraredCode> lowerCodes = InfraredCodeFinder.getInstance(this)
                .getAirInfraredCodes(SceneManager.getInstance().getRemoteById(wifiPlug.getRemote_id()), state,
                        PowerState.POWER_ON, mode, state.getWind_amount(), lowerTemp);
        List<InfraredSegment> infaredDurations = new ArrayList<>();
        InfraredSegment lowerSegment = new InfraredSegment();
        // Each desc records the state the segment sets: the chosen mode at its own temperature.
        AcRemoteState lowerState = RemoteDescCodec.fromDesc(RemoteDescCodec.toDesc(state));
        // lowerState is decoded from the current state's desc and then overridden with power on,
        // the chosen mode and the lower temperature.
        lowerState.setPower(PowerState.POWER_ON);
        lowerState.setMode(mode);
        lowerState.setTemp(lowerTemp);
        lowerSegment.setDesc(RemoteDescCodec.toDesc(lowerState));
        // Both segments get the same duration of 30.
        lowerSegment.setDuration(30);
        lowerSegment.setFreq(lowerCodes.get(0).getFreq());
        lowerSegment.setInfared(lowerCodes.get(0).getInfraredValues());
        infaredDurations.add(lowerSegment);
        List<InfraredCode> upperCodes = InfraredCodeFinder.getInstance(this)
                .getAirInfraredCodes(SceneManager.getInstance().getRemoteById(wifiPlug.getRemote_id()), state,
                        PowerState.POWER_ON, mode, state.getWind_amount(), upperTemp);
        // The upper state is decoded from the lower one, so it differs only in temperature.
        AcRemoteState upperState = RemoteDescCodec.fromDesc(RemoteDescCodec.toDesc(lowerState));
        upperState.setTemp(upperTemp);
        InfraredSegment upperSegment = new InfraredSegment();
        upperSegment.setDesc(RemoteDescCodec.toDesc(upperState));
        upperSegment.setDuration(30);
        upperSegment.setFreq(upperCodes.get(0).getFreq());
        upperSegment.setInfared(upperCodes.get(0).getInfraredValues());
        infaredDurations.add(upperSegment);
        // Any segments loaded earlier from a ConstTempResult are replaced here.
        constTempBean.setInfaredDurations(infaredDurations);
        // Sending runs off the main thread; the toggle and the enable value are passed to the
        // runnable.
        new Thread(new TempToggleRunnable(this, toggleButton, enable)).start();
    }

    @Override
    protected final void initViews() {
        modeToggle = (ToggleButton) findViewById(R.id.toggle_mode);
        leftButtonLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
        titleText = (TextView) findViewById(R.id.txtview_title);
        titleText.setText("\u6052\u6e29\u4efb\u52a1");
        rightButton = (ImageButton) findViewById(R.id.imgbtn_right);
        rightButton.setVisibility(View.GONE);
        tempText = (TextView) findViewById(R.id.txtview_temp);
        // tempText starts with the default 27.5.
        tempText.setText(String.valueOf(temperature));
        editTempButton = (ImageView) findViewById(R.id.imageview_edit_temp);
        tempLayout = (RelativeLayout) findViewById(R.id.rlayout_temp);
        tempToggle = (ToggleButton) findViewById(R.id.toggle_temp);
        changeRemoteButton = (ImageView) findViewById(R.id.imageview_change_airremote);
        airRemoteNameText = (TextView) findViewById(R.id.txtview_airremote_name);
        airRemoteNameText.setText(KeyNameUtil.getRemoteName(
                SceneManager.getInstance().getRemoteById(wifiPlug.getRemote_id())));
        changeRemoteButton.setOnClickListener(new TempActionClickListener(this));
        leftButtonLayout.setOnClickListener(new TempSyncClickListener(this));
        tempLayout.setOnClickListener(new TempSaveClickListener(this));
        modeToggle.setOnCheckedChangeListener(new ModeCheckedChangeListener(this));
        tempToggle.setOnClickListener(new PowerToggleClickListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registration comes before the post below, so a result posted from onCreate can reach
        // this activity's onEventMainThread.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_wifi_plug_temp);
        remotes = SceneManager.getInstance().getAirRemotes();
        // 275 for the default 27.5, set before any command can be sent.
        tempTenths = (int) (temperature * 10.0);
        handler = new Handler();
        // Assigned before initViews, which reads the plug's remote id.
        wifiPlug = WifiPlugOperatorImpl.wifiPlugState.getWifiPlug();
        initViews();
        // Fetches only when no command is cached and the network is available. Otherwise the
        // cached command, possibly null, is posted with code 0, and the result handler ignores a
        // null command.
        if (WifiPlugOperatorImpl.wifiPlugState.getConstTempBean() == null && NetworkUtil.isNetworkAvailable()) {
            new Thread(new TempRequestRunnable(this)).start();
        } else {
            ConstTempResult result = new ConstTempResult();
            result.code = 0;
            result.constTempBean = WifiPlugOperatorImpl.wifiPlugState.getConstTempBean();
            EventBus.getDefault().post(result);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, the bus no longer delivers events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    // Event bus callback: an air conditioner remote was added for the plug
    public void onEventMainThread(EventWifiplugAddAir air) {
        // Stores the new remote's id on the plug, saves a copy built by
        // WifiPlug.fromOtherWifiPlug, reloads the remote list and refreshes the shown name.
        wifiPlug.setRemote_id(air.getRemote().getId());
        WifiPlug plug = WifiPlug.fromOtherWifiPlug(wifiPlug);
        WifiPlugOperatorImpl.getInstance(this).saveWifiPlug(plug);
        remotes = SceneManager.getInstance().getAirRemotes();
        // The name is refreshed only when the plug has a remote id.
        if (wifiPlug.getRemote_id() != null) {
            String remoteName = KeyNameUtil.getRemoteName(
                    SceneManager.getInstance().getRemoteById(wifiPlug.getRemote_id()));
            airRemoteNameText.setText(remoteName);
        }
    }

    // Event bus callback: the constant temperature settings were loaded
    public void onEventMainThread(ConstTempResult result) {
        // Codes 0 and 100 are accepted. Any other code, or a null command, leaves the screen
        // unchanged.
        if ((result.code == 0 || result.code == 100) && result.constTempBean != null) {
            constTempBean = result.constTempBean;
            // Caching the command in wifiPlugState lets a later onCreate skip the network request.
            WifiPlugOperatorImpl.wifiPlugState.setConstTempBean(constTempBean);
            WifiPlugOperatorImpl.getInstance(this).saveConstTemp(wifiPlug.getToken(), result);
            // The mode comes from the first segment's desc, so the command needs at least one
            // segment. A mode other than HOT or COOL leaves modeToggle as it is.
            AcRemoteState state = RemoteDescCodec.fromDesc(constTempBean.getInfaredDurations()
                    .get(0).getDesc());
            if (state.getMode() == AirMode.HOT) {
                modeToggle.setChecked(true);
            } else if (state.getMode() == AirMode.COOL) {
                modeToggle.setChecked(false);
            }
            // enable 1 turns tempToggle on; any other value turns it off.
            if (result.constTempBean.getEnable() == 1) {
                tempToggle.setChecked(true);
            } else {
                tempToggle.setChecked(false);
            }
        }
    }

    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Result posted on the EventBus. onEventMainThread applies it only for code 0 or 100 with a
     * non-null command.
     */
    public static class ConstTempResult implements IJsonable {

        public int code;
        public com.ixtetro.plug.data.PlugInfraredCommand constTempBean;
    }
}
