/*
 * Binds a list of WifiPlug entries into the rows of an ExpandableLayoutListView. Each row's
 * controls are enabled, disabled or animated from the plug's name, state and group. Sensor events
 * of type 1 are charted with seconds of the day on x and value / 10 on y, read from the shared
 * WifiPlugOperatorImpl.wifiPlugState. The constructor registers a screen on/off receiver and, for
 * an empty plug list, swaps in a NoRemoteFragment. getView attaches listener objects built with
 * this adapter. For the row whose token matches the shared state it expands the row, draws the
 * chart or starts a fetch thread, and keeps one PlugHeartBeatHandler per token in sensorPollers.
 */
package com.elnotra.view;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.andexert.expandablelayout.library.ExpandableLayoutItem;
import com.andexert.expandablelayout.library.ExpandableLayoutListView;
import com.assistant.icontrol.R;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.SceneManager;
import com.elnotra.util.TimeUtil;
import com.elnotra.view.fragment.NoRemoteFragment;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.BrandSelectActivity;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.plug.comm.PlugHeartBeatHandler;
import com.ixtetro.plug.data.PlugDeviceEvent;
import com.ixtetro.plug.data.PlugTimedValue;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Fields are package-private or public rather than private, so the listener and runnable classes
 * in this package that are constructed with this adapter can reach its context, lists, dialogs and
 * pollers directly.
 */
public final class WifiPlugAdapter extends BaseAdapter {
    Context context;
    Animation scanAnimation;
    /**
     * Built once in the constructor with the delete-in-progress message already set, so any user
     * of it shows that text unless the message is changed first.
     */
    LoadingDialog loadingDialog;
    /**
     * The caller's list is kept as given; getCount, getItem, getView and isEnabled index into it
     * directly, so changes to it appear in the list after notifyDataSetChanged.
     */
    List<WifiPlug> plugs;
    /**
     * Decides which panel showRemoteSelectDialog shows: an empty list gives the no-remote panel,
     * otherwise a scrollable remote list.
     */
    List<Remote> remotes;
   /**
    * Registered against the constructor's context for screen on and off; this class registers it
    * but never unregisters it, so whoever owns the adapter has to do that.
    */
   public ScreenOffReceiver screenReceiver;
    /**
     * Index of the remote picked in the select dialog, with -1 meaning none;
     * showRemoteSelectDialog resets it to -1 each time it opens.
     */
    int selectedPosition = -1;
    /**
     * The no-argument Handler binds to the Looper of the thread that runs the constructor,
     * normally the UI thread, so posts through it land there.
     */
    Handler handler;
    /**
     * Kept so getView can mark the expanded row with setOpenedPosition.
     */
    ExpandableLayoutListView listView;
    /**
     * Entries are added in getView and never removed here, so a handler outlives the row that
     * created it.
     */
    public Map<String, PlugHeartBeatHandler> sensorPollers;

   /**
    * When plugs is empty the context is cast to BaseRemoteActivity, so it must be one in that case
    * or construction throws ClassCastException.
    */
   public WifiPlugAdapter(Context context, List<WifiPlug> plugs, List<Remote> remotes, ExpandableLayoutListView listView) {
       this.plugs = plugs;
        this.context = context;
        this.remotes = remotes;
        this.listView = listView;
       // Heartbeat handlers created in getView are stored here by plug token so later binds reuse
       // them.
       sensorPollers = new HashMap<String, PlugHeartBeatHandler>();
        // 扫描设备转动动画
        if (scanAnimation == null) {
            scanAnimation = AnimationUtils.loadAnimation(context, R.anim.wifi_probe);
        }
        // The message is fixed here once, not per dialog, so the dialog always carries the
        // delete-user text.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(R.string.wifiplug_delete_user_ing);
        // Created here rather than lazily so it belongs to the constructing thread.
        handler = new Handler();
        // 当前设备列表为空，显示空界面
        if(this.plugs.size() == 0){
            // The activity's layout must contain R.id.fr_container; commit only schedules the
            // replace, so the fragment appears after the current UI work finishes.
            FragmentTransaction transaction = ((BaseRemoteActivity) context).getSupportFragmentManager().beginTransaction();
            NoRemoteFragment noRemoteFragment = new NoRemoteFragment();
            transaction.replace(R.id.fr_container, noRemoteFragment);
            transaction.commit();
        }

        // Both screen actions go to one receiver that gets this adapter, so it can act on the rows
        // when the screen turns on or off.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON); // 亮屏
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF); // 锁屏
        screenReceiver = new ScreenOffReceiver(this);
        context.registerReceiver(screenReceiver, intentFilter);

    }


    /**
     * Returns an event for the first entry in list order with id 300 and a time above 2000, or
     * null when none qualifies; a later entry is never preferred over an earlier one. The event
     * carries the plug token, type 1 and the raw value, not divided by 10.
     */
    public static PlugDeviceEvent findLatestTemperature( WifiPlug wifiPlug, List<PlugTimedValue> sensorDatas) {
        Log.e("即时温度", "mqtt获取的即时数据列表：size " + sensorDatas.size());
        PlugDeviceEvent temperatureEvent = null;
        for (PlugTimedValue key : sensorDatas) {
            if (key.getId() == 300) {
                // Entries whose time is 2000 or less are skipped: 2000 is dropped, 2001 is
                // accepted.
                if (key.getAt() <= 2000){
                    continue;
                }
                // getAt is in seconds, and 1000L keeps the multiply in long: 1,500,000,000 s
                // becomes 1,500,000,000,000 ms without int overflow.
                Date at = new Date(key.getAt() * 1000L);
                temperatureEvent = new PlugDeviceEvent();
                temperatureEvent.setAt(at);
                temperatureEvent.setDevice_token(wifiPlug.getToken());
                temperatureEvent.setType(1);
                temperatureEvent.setValue(key.getValue());
                Log.e("即时温度", "获取的即时温度：" + JSON.toJSONString(key));
                // Stops at the first accepted entry, so anything after it in the list is ignored.
                break;
            }
        }
        return temperatureEvent;
    }

    /**
     * 过滤出温度事件列表
     */
    public static List<PlugDeviceEvent> filterTemperatureRecords( List<PlugDeviceEvent> sensorDatas) {
        Log.e("即时温度", "服务器端获取数据列表：Size" + sensorDatas.size() + "-------");
        // Returns a new list of the type-1 events in input order; the input is left unchanged and
        // an empty input gives an empty list.
        List<PlugDeviceEvent> temperatureEvents = new ArrayList<PlugDeviceEvent>();
        for (PlugDeviceEvent key : sensorDatas) {
            if (key.getType() == 1) {
                temperatureEvents.add(key);
            }
        }
        return temperatureEvents;
    }

    /**
     * 根据插座连接状态刷新列表项
     */
    static void updateConnectState(WifiPlugAdapter adapter, boolean connected, WifiPlug wifiPlug, PlugViewHolder holder) {
        if (connected) {
            holder.layoutRemote.setEnabled(true);
            holder.togglePower.setEnabled(true);
            holder.togglePower.setBackgroundResource(R.drawable.selector_toggle_blue);
            holder.toggleUsb.setEnabled(true);
            holder.toggleUsb.setBackgroundResource(R.drawable.selector_toggle_blue);
            holder.layoutTimer.setEnabled(true);
            holder.layoutTemp.setEnabled(true);
            holder.layoutSleep.setEnabled(true);
            holder.layoutShareControl.setEnabled(true);
            holder.imgEdit.setEnabled(true);
            holder.imgLogo.setImageResource(R.drawable.wifiplug_icon_connected);
            holder.imgScanning.clearAnimation();
            holder.imgScanning.setVisibility(View.GONE);
            // Power and USB toggles mirror the plug's own flags, so they show its stored state
            // rather than the user's last tap.
            holder.togglePower.setChecked(wifiPlug.isPower());
            holder.toggleUsb.setChecked(wifiPlug.isUsb());
            holder.btnConnect.setVisibility(View.GONE);
            // Sharing is offered only when the plug's group is 1; any other group disables the
            // share row and dims it to half opacity.
            if (wifiPlug.getGroup() == 1) {
                holder.layoutShareControl.setEnabled(true);
            } else {
                holder.layoutShareControl.setEnabled(false);
                holder.layoutShareControl.setAlpha(0.5f);
            }
            adapter.notifyDataSetChanged();
        } else {
            holder.imgLogo.setImageResource(R.drawable.wifiplug_icon);
            holder.btnConnect.setVisibility(View.VISIBLE);
            holder.imgScanning.clearAnimation();
            holder.imgScanning.setVisibility(View.GONE);
            holder.toggleUsb.setEnabled(false);
            holder.toggleUsb.setBackgroundResource(R.drawable.icon_toggle_uncheck);
            if (wifiPlug.getGroup() == 1) {
                holder.layoutShareControl.setEnabled(true);
            } else {
                holder.layoutShareControl.setEnabled(false);
                holder.layoutShareControl.setAlpha(0.5f);
            }
        }
    }

    /**
     * 跳转遥控器匹配界面
     */
    static void openBrandSelect(RemoteType type, Context context) {
        // The extras travel under these string keys, so the receiving activity must read exactly
        // the same keys.
        Intent intent = new Intent(context, BrandSelectActivity.class);
        // Passes the current scene's id, none when there is no scene yet.
        intent.putExtra("intent_params_scene_id", SceneManager.getInstance().getCurrentSceneId());
        // Sends the remote type's numeric value rather than the enum, together with a fixed
        // match-way value of 2 and a true add flag.
        intent.putExtra("intent_params_machine_type", type.value());
        intent.putExtra("intent_params_match_way", 2);
        intent.putExtra("intent_params_add_ac_for_plug", true);
        context.startActivity(intent);
    }

    /**
     * 绘制温度图表
     */
    public static void drawTemperatureChart(WifiPlug wifiPlug, View chartPanel, LineChartView chartView,
                                            List<PlugDeviceEvent> sensorDatas) {
        Log.e("即时温度", "画出的曲线的各个点的数据：--size" + sensorDatas.size() + "-----");
        LineChartData data = chartView.getLineChartData();
        List<Line> lines = data.getLines();
        if (lines != null && lines.size() > 0 && wifiPlug.getState() == 1) {
            List<PointValue> values = lines.get(0).getValues();
            values.clear();
            int i = 0;
            float maxYData = 0;
            float minYData = 0;
            // i counts points so the first value can seed both min and max before later values
            // widen the range.
            for (int j = 0; j < sensorDatas.size(); j++) {
                i++;
                Date at = sensorDatas.get(j).getAt();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(at);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                int second = calendar.get(Calendar.SECOND);
                // 以当天的秒数作为横坐标
                int value = minute * 60 + hour * 60 * 60 + second;
                if (i == 1) {
                    maxYData = minYData = sensorDatas.get(j).getValue() / 10f;
                } else {
                    if (sensorDatas.get(j).getValue() / 10 <= minYData)
                        minYData = sensorDatas.get(j).getValue() / 10f;
                    if (sensorDatas.get(j).getValue() / 10 >= maxYData)
                        maxYData = sensorDatas.get(j).getValue() / 10f;
                }
                // For 14:05:30 with value 235 the point is (5*60 + 14*3600 + 30, 23.5) = (50730,
                // 23.5).
                values.add(new PointValue(value, sensorDatas.get(j).getValue() / 10f));
            }
            if (values.size() > 0) {
                // With one or two points the panel's visibility is left as it was; three or more
                // make it visible.
                if (values.size() > 2) {
                    chartPanel.setVisibility(View.VISIBLE);
                }
                // Copies the maximum viewport and then pads y by 2 on both sides: values from 21.0
                // to 24.5 give bottom 19.0 and top 26.5, while x spans the first to the last
                // point.
                Viewport v = new Viewport(chartView.getMaximumViewport());
                v.bottom = minYData - 2;
                v.top = maxYData + 2;
                if (values.size() > 0) {
                    v.left = values.get(0).getX();
                    v.right = values.get(values.size() - 1).getX();
                } else {
                    v.left = 0;
                    v.right = 0;
                }
                // The labels come from the last event in the list: its value / 10, and its time
                // formatted as HH:mm in the device's default time zone, e.g. 14:05.
                PlugDeviceEvent lastEvent = sensorDatas.get(sensorDatas.size() - 1);
                ((TextView) chartPanel.findViewById(R.id.txtview_temp_end))
                        .setText("" + lastEvent.getValue() / 10f);
                TextView txtviewTime = (TextView) chartPanel.findViewById(R.id.txtview_time);
                String str = new SimpleDateFormat("HH:mm").format(lastEvent.getAt());
                txtviewTime.setText(str);
                Log.e("即时温度", "最后一个点的温度为：" + lastEvent.getValue() / 10f + "----- 时间为： "
                        + str);
                // The maximum viewport is set first and the current one to the same rectangle, so
                // the visible window matches the data range with zoom fixed to it.
                chartView.setMaximumViewport(v);
                chartView.setCurrentViewport(v);
                // Data is set again after its points list was changed in place, so the chart
                // redraws from the new points.
                chartView.setLineChartData(data);
                chartView.refreshDrawableState();
            }
        } else {
            chartPanel.setVisibility(View.GONE);
        }
    }

    /**
     * 发送检查设备广播
     */
    protected final void sendCheckDevicesBroadcast() {
        // The broadcast is skipped only when a device is connected and it is of the socket-outlet
        // type; in every other case it asks for a device check with that type preselected.
        if (!DeviceManager.getInstance().isDevConnected()
                || DeviceManager.getInstance().getDeviceType() != DeviceType.TQ_IR_SOCKET_OUTLET) {

            Intent intent = new Intent("intent_action_check_devices_user_select");
            intent.putExtra("intent_action_params_user_select_dev", DeviceType.TQ_IR_SOCKET_OUTLET.getValue());
            context.sendBroadcast(intent);
        }
    }

    /**
     * 弹出删除插座提示框
     */
    public final void showDeleteDialog(int position, WifiPlug wifiPlug) {
        // Rows with state 3 show just the title, while all others show the longer delete
        // description.
        final SheetDialogBuilder sheetDialogBuilder = new SheetDialogBuilder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wifiplug_delete,
                null);
        sheetDialogBuilder.setContentView(view);
        TextView txtviewTitle = (TextView) view.findViewById(R.id.txtview_title);
        RelativeLayout rlayoutDesc = (RelativeLayout) view.findViewById(R.id.rlayout_delete_desc);
        if (wifiPlug.getState() == 3) {
            txtviewTitle.setVisibility(View.VISIBLE);
            rlayoutDesc.setVisibility(View.GONE);
        } else {
            txtviewTitle.setVisibility(View.GONE);
            rlayoutDesc.setVisibility(View.VISIBLE);
        }
        // The confirm label goes to DismissDialogListener, while the delete label gets the plug
        // and its row position through PlugDeleteDialogListener.
        sheetDialogBuilder.setPositiveButtonRes(R.string.confirm, new DismissDialogListener(this));
        sheetDialogBuilder.setNegativeButtonRes(R.string.pay_delete, new PlugDeleteDialogListener(this, wifiPlug,
                position));
        // create must run before show so the builder has built its dialog from the content and
        // buttons set above.
        sheetDialogBuilder.create();
        sheetDialogBuilder.show();
    }

    /**
     * 弹出遥控器选择框
     */
    public final void showRemoteSelectDialog(int position, WifiPlug wifiPlug,
                                             Class machineType) {
        final SheetDialogBuilder sheetDialogBuilder = new SheetDialogBuilder(context);
        // Reset before the list appears so a pick from an earlier dialog does not carry over to
        // this plug.
        selectedPosition = -1;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_wifiplug_list_remote,
                null);
        sheetDialogBuilder.setContentView(view);
        ListView listviewRemotes = (ListView) view.findViewById(R.id.listview_airemote);
        RelativeLayout rlayoutRemoteList = (RelativeLayout) view
                .findViewById(R.id.rlayout_airemotelist);
        RelativeLayout rlayoutNoRemote = (RelativeLayout) view.findViewById(R.id.rlayout_no_airemote);
        TextView txtviewTip = (TextView) view.findViewById(R.id.txtview_no_airemote);
        if (remotes.size() == 0) {
            rlayoutNoRemote.setVisibility(View.VISIBLE);
            rlayoutRemoteList.setVisibility(View.GONE);
            String bottomBtnText = null;
            if (machineType == null) {
                txtviewTip.setText(context.getResources().getString(R.string.wifiplug_no_remotes));
                bottomBtnText = context.getResources().getString(R.string.remote_add_wifiplug);
            } else {
                txtviewTip.setText(context.getResources().getString(R.string.wifiplug_no_airremotes));
                bottomBtnText = context.getResources().getString(R.string.airremote_add_wifiplut);
            }
            // MachineTypeDialogListener receives the same machineType, including null, so the
            // follow-up matches the tip text chosen above.
            sheetDialogBuilder.setNegativeButton(bottomBtnText, new MachineTypeDialogListener(this, machineType));
        } else {
            rlayoutNoRemote.setVisibility(View.GONE);
            rlayoutRemoteList.setVisibility(View.VISIBLE);
            listviewRemotes.setAdapter(new WifiPlugListAdapter(this));
            ViewGroup.LayoutParams layoutParams = rlayoutRemoteList.getLayoutParams();
            // Height is 60 dp per remote plus one extra row, capped at five rows: 2 remotes give 3
            // × 60 dp and 4 or more give 5 × 60 dp, converted to pixels for the screen density.
            if (remotes.size() >= 4) {
                layoutParams.height = ScreenAdapter.dp2px(context, 60) * 5;
            } else {
                layoutParams.height = ScreenAdapter.dp2px(context, 60) * (remotes.size() + 1);
            }
            rlayoutRemoteList.setLayoutParams(layoutParams);
            // The add button uses fixed Chinese text rather than a string resource, unlike the
            // other buttons.
            sheetDialogBuilder.setNegativeButton("新增空调遥控器", new AirConditionerDialogListener(this));
            sheetDialogBuilder
                    .setPositiveButtonRes(R.string.confirm, new PlugBindDialogListener(this, wifiPlug, position, machineType));
        }
        sheetDialogBuilder.create();
        sheetDialogBuilder.show();
    }

    @Override
    public final int getCount() {
        return plugs.size();
    }

    @Override
    public final Object getItem(int position) {
        return plugs.get(position);
    }

    /**
     * The id is just the position, so ids change when plugs are inserted or removed and are not
     * stable.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PlugViewHolder holder = null;
        if (convertView == null) {
            holder = new PlugViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wifiplug_expandablelist,
                    null);
            holder.headerLayout = (FrameLayout) convertView.findViewById(R.id.view_expandable_headerlayout);
            holder.txtName = (TextView) convertView.findViewById(R.id.txtview_wifiplug_name);
            holder.txtIp = (TextView) convertView.findViewById(R.id.txtview_wifiplug_ip);
            holder.imgLogo = (ImageView) convertView.findViewById(R.id.imgview_wifiplug_logo);
            holder.imgScanning = (ImageView) convertView.findViewById(R.id.imgview_scanning);
            holder.imgEdit = (ImageView) convertView.findViewById(R.id.imgview_wifiplug_edit);
            holder.togglePower = (ToggleButton) convertView.findViewById(R.id.togglebtn_wifiplug_power);
            holder.chartView = (LineChartView) convertView.findViewById(R.id.chart);
            holder.layoutChart = (RelativeLayout) convertView.findViewById(R.id.ralyout_chart);
            holder.layoutUsb = (RelativeLayout) convertView.findViewById(R.id.rlayout_usb);
            holder.toggleUsb = (ToggleButton) convertView.findViewById(R.id.toggle_usb);
            holder.layoutRemote = (RelativeLayout) convertView.findViewById(R.id.rlayout_remote);
            holder.layoutTimer = (RelativeLayout) convertView.findViewById(R.id.rlayout_timer);
            holder.layoutTemp = (RelativeLayout) convertView.findViewById(R.id.rlayout_temp);
            holder.layoutSleep = (RelativeLayout) convertView.findViewById(R.id.rlayout_sleep);
            holder.layoutShareControl = (RelativeLayout) convertView.findViewById(R.id.rlayout_share_control);
            holder.editName = (EditText) convertView.findViewById(R.id.edit_name);
            holder.btnEditNameOk = (Button) convertView.findViewById(R.id.edit_name_btn_ok);
            holder.btnConnect = (Button) convertView.findViewById(R.id.btn_wifiplug_connect);
            // The rename field, its OK button and the connect button start hidden; this runs only
            // on first inflation, and later binds decide the connect button per state.
            holder.editName.setVisibility(View.GONE);
            holder.btnEditNameOk.setVisibility(View.GONE);
            holder.btnConnect.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (PlugViewHolder) convertView.getTag();
        }
        if (plugs.get(position).getName() == null) {// 插座初始化未有任何信息
            holder.layoutRemote.setEnabled(false);
            holder.togglePower.setEnabled(false);
            holder.toggleUsb.setEnabled(false);
            holder.toggleUsb.setBackgroundResource(R.drawable.icon_toggle_uncheck);
            holder.layoutTimer.setEnabled(false);
            holder.layoutTemp.setEnabled(false);
            holder.layoutSleep.setEnabled(false);
            holder.layoutShareControl.setEnabled(false);
            holder.layoutShareControl.setAlpha(0.5f);
            holder.imgEdit.setEnabled(false);
            holder.imgLogo.setImageResource(R.drawable.wifiplug_icon);
            holder.imgScanning.setVisibility(View.GONE);
            holder.btnConnect.setVisibility(View.GONE);
        } else {
            holder.txtName.setText(plugs.get(position).getName());
            holder.editName.setText(plugs.get(position).getName());
            holder.txtIp.setText(plugs.get(position).getIp());
            // States 0, 2 and 3 disable the row. State 2 runs the scan animation and an animated
            // toggle background, state 0 also shows the connect button, and state 3 shows neither.
            if (plugs.get(position).getState() == 0 || plugs.get(position).getState() == 2 || plugs.get(position).getState() == 3) {
                holder.togglePower.setEnabled(false);
                if (plugs.get(position).getState() == 2) {
                    holder.imgScanning.setVisibility(View.VISIBLE);
                    holder.imgScanning.setAnimation(scanAnimation);
                    holder.imgScanning.startAnimation(scanAnimation);
                    holder.togglePower.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
                    ((AnimationDrawable) holder.togglePower.getBackground()).start();
                } else {
                    if (plugs.get(position).getState() == 0) {// 显示连接按钮
                        holder.btnConnect.setVisibility(View.VISIBLE);
                    }
                    holder.imgLogo.setImageResource(R.drawable.wifiplug_icon);
                    holder.imgScanning.clearAnimation();
                    holder.imgScanning.setVisibility(View.GONE);
                    holder.togglePower.setBackgroundResource(R.drawable.selector_toggle_blue);

                }
                holder.layoutRemote.setEnabled(false);
                holder.toggleUsb.setEnabled(false);
                holder.toggleUsb.setBackgroundResource(R.drawable.icon_toggle_uncheck);
                holder.layoutTimer.setEnabled(false);
                holder.layoutTemp.setEnabled(false);
                holder.layoutSleep.setEnabled(false);
                holder.layoutShareControl.setEnabled(false);
                holder.layoutShareControl.setAlpha(0.5f);
                holder.imgEdit.setEnabled(false);
            } else {
                // Every state other than 0, 2 and 3, including 1, fully enables the row and
                // restores full opacity on the share row.
                holder.layoutRemote.setEnabled(true);
                holder.togglePower.setEnabled(true);
                holder.togglePower.setBackgroundResource(R.drawable.selector_toggle_blue);
                holder.toggleUsb.setEnabled(true);
                holder.toggleUsb.setBackgroundResource(R.drawable.selector_toggle_blue);
                holder.layoutTimer.setEnabled(true);
                holder.layoutTemp.setEnabled(true);
                holder.layoutSleep.setEnabled(true);
                holder.layoutShareControl.setEnabled(true);
                holder.layoutShareControl.setAlpha(1f);
                holder.imgEdit.setEnabled(true);
                holder.imgLogo.setImageResource(R.drawable.wifiplug_icon_connected);
                holder.imgScanning.clearAnimation();
                holder.imgScanning.setVisibility(View.GONE);
                holder.togglePower.setChecked(plugs.get(position).isPower());
                holder.toggleUsb.setChecked(plugs.get(position).isUsb());
                holder.btnConnect.setVisibility(View.GONE);
            }
        }
        // 仅 group 为 1 的插座可以共享
        if (plugs.get(position).getGroup() == 1) {
            holder.layoutShareControl.setEnabled(true);
            // setAlpha exists from API 11, so the alpha here is changed only above SDK 10, while
            // the enabled flag is set on every version.
            if (Build.VERSION.SDK_INT > 10) {
                holder.layoutShareControl.setAlpha(1f);
            }
        } else {
            holder.layoutShareControl.setEnabled(false);
            if (Build.VERSION.SDK_INT > 10) {
                holder.layoutShareControl.setAlpha(0.5f);
            }
        }
        // New listeners are created on each bind with this call's holder and position, replacing
        // those left by the row that used this view before.
        holder.btnConnect.setOnClickListener(new WifiPlugToggleClickListener(this, holder, position));
        // The expandable item is found by a tag equal to its class name, so the layout must tag it
        // that way.
        final ExpandableLayoutItem exlyIem = (ExpandableLayoutItem) convertView
                .findViewWithTag(ExpandableLayoutItem.class.getName());
        holder.headerLayout.setOnTouchListener(new PlugTouchListener(this, position, exlyIem));
        final View layout_chart = holder.layoutChart;
        final LineChartView chartData = holder.chartView;

        final WifiPlug wifiPlug = plugs.get(position);
        ValueShape shape = ValueShape.CIRCLE;
        final int[] numValues = new int[]{4, 10};
        float[][] randomNumbersTab = new float[numValues[0]][numValues[1]];
        // Automatic viewport calculation and zoom are turned off so the viewport set below stays
        // as computed.
        chartData.setViewportCalculationEnabled(false);
        chartData.setZoomEnabled(false);
        for (int i = 0; i < numValues[0]; ++i) {
            for (int j = 0; j < numValues[1]; ++j) {
                randomNumbersTab[i][j] = (float) Math.random() * 100;
            }
        }
        float maxYdata = 0;
        float minYdata = 0;
        List<Line> lines = new ArrayList<Line>();
        List<PointValue> values = new ArrayList<PointValue>();
        // Points are built only when this row's token equals the shared state's plug token and
        // that state holds sensor data; every other row gets an empty line. Type-1 events use the
        // same x and y scaling as drawTemperatureChart, with min and max seeded from the first
        // match.
        if (WifiPlugOperatorImpl.wifiPlugState.getWifiPlug() != null && wifiPlug.getToken().equals(WifiPlugOperatorImpl.wifiPlugState.getWifiPlug().getToken())
                && WifiPlugOperatorImpl.wifiPlugState.getSensorDatas() != null && WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().size() > 0) {
            int i = 0;
            maxYdata = 0;
            minYdata = 0;
            for (int j = 0; j < WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().size(); j++) {
                if (WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().get(j).getType() == 1) {
                    i++;
                    Date at = WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().get(j).getAt();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(at);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    int second = calendar.get(Calendar.SECOND);
                    // 以当天的秒数作为横坐标
                    int value = minute * 60 + hour * 60 * 60 + second;
                    if (i == 1) {
                        maxYdata = minYdata = WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().get(j).getValue() / 10f;
                    } else {
                        if (WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().get(j).getValue() / 10 <= minYdata)
                            minYdata = WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().get(j).getValue() / 10f;
                        if (WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().get(j).getValue() / 10 >= maxYdata)
                            maxYdata = WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().get(j).getValue() / 10f;
                    }
                    values.add(new PointValue(value, WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().get(j).getValue() / 10f));
                }
            }
        }
        // One blue cubic filled line with points of radius 3 and stroke 2; labels appear only for
        // a selected point.
        Line line = new Line(values);
        line.setColor(lecho.lib.hellocharts.util.ChartUtils.COLOR_BLUE);
        line.setShape(shape);
        line.setCubic(true);
        line.setFilled(true);
        line.setHasLabels(false);
        line.setHasLabelsOnlyForSelected(true);
        line.setHasLines(true);
        line.setHasPoints(true);
        line.setPointRadius(3);
        line.setStrokeWidth(2);
        lines.add(line);
        LineChartData data = new LineChartData(lines);
        Axis axisX = new Axis().setHasLines(true);
        axisX.setName(" ");
        data.setValueLabelBackgroundEnabled(false);
        data.setAxisXBottom(axisX);
        data.setBaseValue(Float.NEGATIVE_INFINITY);
        // The panel is shown only with more than two points and state 1. The labels take the
        // newest type-1 (temperature) event, found by scanning backwards.
        if (values.size() > 2 && wifiPlug.getState() == 1) {
            layout_chart.setVisibility(View.VISIBLE);
            for (int j = WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().size() - 1; j >= 0; j--) {
                if (WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().get(j).getType() == 1) {
                    PlugDeviceEvent plugDeviceEvent = WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().get(j);
                    Date at = plugDeviceEvent.getAt();
                    TextView txtviewTime = (TextView) layout_chart.findViewById(R.id.txtview_time);
                    String str = new SimpleDateFormat("HH:mm").format(at);
                    txtviewTime.setText(str);
                    ((TextView) layout_chart.findViewById(R.id.txtview_temp_end)).setText("" + plugDeviceEvent.getValue()
                            / 10f);
                    break;
                }
            }
        } else {
            layout_chart.setVisibility(View.GONE);
        }
        // Same 2-unit padding as drawTemperatureChart; with no points the y range is -2 to 2 and x
        // is 0 to 0.
        Viewport v = new Viewport(chartData.getMaximumViewport());
        v.bottom = minYdata - 2;
        v.top = maxYdata + 2;
        if (values.size() > 0) {
            v.left = values.get(0).getX();
            v.right = values.get(values.size() - 1).getX();
        } else {
            v.left = 0;
            v.right = 0;
        }
        chartData.setMaximumViewport(v);
        chartData.setCurrentViewport(v);
        chartData.setLineChartData(data);
        // The row is expanded only when it matches the shared plug, the shared state is marked
        // open and that plug's state is 1. It then becomes the list's opened position, shows its
        // edit icon and posts the integer 10110 on the default EventBus.
        if (WifiPlugOperatorImpl.wifiPlugState.getWifiPlug() != null && plugs.get(position).getToken().equals(WifiPlugOperatorImpl.wifiPlugState.getWifiPlug().getToken()) && WifiPlugOperatorImpl.wifiPlugState.isWifiplugopen() && WifiPlugOperatorImpl.wifiPlugState.getWifiPlug().getState() == 1) {
            listView.setOpenedPosition(position);
            exlyIem.show();
            holder.imgEdit.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(10110);
            boolean isShowChart = false;
            // 获取测温曲线
            WifiPlug plug = wifiPlug;
            // The chart is drawn at once only with more than 5 sensor entries whose last timestamp
            // is not expired under TimeUtil.isExpired with 600L; otherwise a
            // SensorDataFetchRunnable thread is started, once on every such bind.
            if (plug != null && WifiPlugOperatorImpl.wifiPlugState.getWifiPlug() != null && plug.getToken().equals(WifiPlugOperatorImpl.wifiPlugState.getWifiPlug().getToken())
                    && WifiPlugOperatorImpl.wifiPlugState.getSensorDatas() != null && WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().size() > 5
                    && !TimeUtil.isExpired(WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().get(WifiPlugOperatorImpl.wifiPlugState.getSensorDatas().size() - 1).getAt(), 600L)) {
                isShowChart = true;
            }
            if (isShowChart) {
                // The chart and its panel are looked up inside the expanded item rather than taken
                // from the holder.
                LineChartView chartData1 = (LineChartView) exlyIem.findViewById(R.id.chart);
                RelativeLayout layout_chart1 = (RelativeLayout) exlyIem.findViewById(R.id.ralyout_chart);
                drawTemperatureChart(plugs.get(position), layout_chart1, chartData1, WifiPlugOperatorImpl.wifiPlugState.getSensorDatas());
            } else {
                final int finalPosition = position;
                final ExpandableLayoutItem finalExlyIem = exlyIem;
                new Thread(new SensorDataFetchRunnable(this, finalPosition, finalExlyIem)).start();
            }
            // Heartbeat handlers are keyed by plug token. One is created per plug and later
            // binds only reconnect it when it has dropped.
            if (sensorPollers.get(wifiPlug.getToken()) == null) {
                PlugHeartBeatHandler heartBeatHandler = new PlugHeartBeatHandler(wifiPlug, context);
                // The callback keeps the item and position from the bind that created the handler;
                // later binds only reconnect, so it keeps those first values.
                heartBeatHandler.addListener(new SensorRefreshCallback(this, exlyIem, wifiPlug, position));
                heartBeatHandler.connect();
                sensorPollers.put(wifiPlug.getToken(), heartBeatHandler);
            } else if(!sensorPollers.get(wifiPlug.getToken()).isConnected()){
                sensorPollers.get(wifiPlug.getToken()).connect();
            }
        }
        // The remaining feature rows get click listeners carrying this row's position, and some
        // the holder; they are set even while disabled, which matters only once the rows are
        // enabled.
        holder.togglePower.setOnClickListener(new PlugToggleClickListener(this, holder, position));
        holder.toggleUsb.setOnClickListener(new WifiPlugToggleClickListener2(this, holder, position));
        holder.imgEdit.setOnClickListener(new PlugNameEditClickListener(this, holder));
        holder.btnEditNameOk.setOnClickListener(new PlugNameSaveClickListener(this, holder, position));
        // 定时控制器
        holder.layoutTimer.setOnClickListener(new PlugTimerClickListener(this, position));
        // 温控
        holder.layoutTemp.setOnClickListener(new WifiPlugTempClickListener(this, position));
        // 睡眠
        holder.layoutSleep.setOnClickListener(new WifiPlugSleepCurveClickListener(this, position));
        //插座共享
        holder.layoutShareControl.setOnClickListener(new WifiPlugShareClickListener(this, position));
        //遥控器
        holder.layoutRemote.setOnClickListener(new WifiPlugRemoteClickListener(this, holder, position));

        // This runs on every bind while the plug is not yet marked uploaded, so repeated binds
        // before that flag changes can start several upload threads for the same plug.
        if(!plugs.get(position).isUpload() && NetworkUtil.isNetworkAvailable()){//插座尚未上传，且当前有网络就开线程去上传
            WifiPlug wifiPlug1 = plugs.get(position);
            Log.e("上传插座",wifiPlug1.getToken());
             new Thread(new WifiPlugBindRunnable(this,wifiPlug1)).start();
        }

        return convertView;
    }

    @Override
    public final boolean isEnabled(int position) {
        if (plugs.get(position) == null || plugs.get(position).getState() != 1) {
            return false;
        }
        return true;
    }

}
