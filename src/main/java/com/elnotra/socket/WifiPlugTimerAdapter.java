/*
 * Adapts a plug's timer schedules to a list with one row per group, where a group is every
 * schedule sharing an id_seq. getCount rebuilds the groups from the schedule list. getView reads
 * the group at a position and fills in the outlet label, the on and off times, the repeat text and
 * the enable toggle. Toggle and row taps go to ToggleClickListener and OpenTimerConfigListener,
 * which use this adapter's context and its communicator. The static helpers turn a schedule's at
 * value into HH:mm according to its repeat mode.
 */
package com.elnotra.socket;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.assistant.icontrol.R;
import com.elnotra.util.UserManager;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.plug.data.PlugTimerSchedule;
import com.ixtetro.plug.data.RepeatMode;
import com.ixtetro.plug.constant.PlugOutletType;
import com.ixtetro.plug.constant.SwitchOperation;
import com.ixtetro.wifi.WifiUtil;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;
import com.iot.api.PlugCommunicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public final class WifiPlugTimerAdapter extends BaseAdapter {

    private LayoutInflater      inflater;
    private List<PlugTimerSchedule> timers;
    /**
     * Groups are keyed by id_seq. SparseArray keeps its keys sorted, so rows follow ascending
     * id_seq rather than list order.
     */
    private SparseArray<List<PlugTimerSchedule>> timerGroups = new SparseArray<List<PlugTimerSchedule>>();
    /**
     * Filled on the first showWeekdays call. It maps Calendar DAY_OF_WEEK values, 1 for Sunday
     * through 7 for Saturday, to labels.
     */
    static  SparseArray<String> weekdayNames;
    Context                 context;

    /**
     * Created in the constructor, so it is bound to the Looper of the thread that builds the
     * adapter.
     */
    Handler handler;
    PlugCommunicator controller;

    public WifiPlugTimerAdapter(Context context, List<PlugTimerSchedule> datas) {
        this.context = context;
        timers = datas;
        this.inflater = LayoutInflater.from(this.context);
        handler = new Handler();
        // Without a current plug in the shared state, controller stays null, and the toggle
        // runnables call setTimerTasks on it.
        if (WifiPlugOperatorImpl.wifiPlugState.getWifiPlug() != null) {

            // CoAP is used while the phone is on the plug's own SSID, otherwise the MQTT
            // communicator.
            if (!WifiUtil.isConnectedTo(WifiPlugOperatorImpl.wifiPlugState.getWifiPlug().getWifissid())) {
                // The MQTT communicator comes from a shared instance, while CoAP gets a new object
                // each time an adapter is built.
                controller = MqttPlugCommunicator.getInstance(UserManager.getInstance().getUser().getToken(), WifiPlugOperatorImpl.wifiPlugState.getWifiPlug(), context);
            } else {
                controller = new CoapPlugCommunicator(UserManager.getInstance().getUser().getToken(), WifiPlugOperatorImpl.wifiPlugState.getWifiPlug(), context);
            }
        }
    }

    /**
     * Regrouping happens here because getView reads timerGroups by position. If timers is null,
     * the previous groups are kept. For example, id_seq values 5, 3, 5 give two rows: row 0 holds
     * the 3 and row 1 holds both 5s.
     */
    @Override
    public final int getCount() {

        if (timers != null) {
            timerGroups.clear();
            for (PlugTimerSchedule item : timers) {
                if(timerGroups.get(item.getId_seq()) == null) {
                    List<PlugTimerSchedule> group = new ArrayList<>();
                    group.add(item);
                    timerGroups.put(item.getId_seq(), group);
                } else {
                    timerGroups.get(item.getId_seq()).add(item);
                }
            }
        }
        return timerGroups.size();
    }

    @Override
    public final Object getItem(int position) {
        return timers.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /**
     * A recycled row reuses the TimerViewHolder in its tag. Listeners are created again on every
     * call, so they refer to the group now shown at this position.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TimerViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new TimerViewHolder(this);
            convertView = inflater.inflate(R.layout.item_wifiplug_timer, parent, false);
            viewHolder.toggle = (ToggleButton) convertView.findViewById(R.id.togglebtn_enable);
            viewHolder.power = (TextView) convertView.findViewById(R.id.txtPower);
            viewHolder.timeOn = (TextView) convertView.findViewById(R.id.txtTimeOn);
            viewHolder.timeOff = (TextView) convertView.findViewById(R.id.txtTimeOff);
            viewHolder.cycle = (TextView) convertView.findViewById(R.id.txtCycle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TimerViewHolder) convertView.getTag();
        }

        // Every group holds at least one schedule, and the first schedule's repeat type and action
        // id stand for the whole group.
        final List<PlugTimerSchedule> timerlist = timerGroups.valueAt(position);
        final TimerViewHolder holder = viewHolder;
        RepeatMode type = timerlist.get(0).getType();
        PlugTimerSchedule timeOnJob = null;
        PlugTimerSchedule timeOffJob = null;
        int outlet_type = timerlist.get(0).getAction().getId();
        // The toggle shows on if any schedule in the group has enable 1. For example, enables 0
        // and 1 give a checked toggle.
        boolean toggle = false;
        for (PlugTimerSchedule item : timerlist) {
            if (item.getEnable() == 1) {
                toggle = true;
            }
        }

        // An action id that matches no known outlet type falls back to the socket label.
        PlugOutletType outletType;
        if (outlet_type == PlugOutletType.LIGHT.getValue()) {
            viewHolder.power.setText("夜灯");
            outletType = PlugOutletType.LIGHT;
        } else if (outlet_type == PlugOutletType.STRONGCURRENT.getValue()) {
            viewHolder.power.setText("插座");
            outletType = PlugOutletType.STRONGCURRENT;
        } else if (outlet_type == PlugOutletType.USB.getValue()) {
            viewHolder.power.setText("USB");
            outletType = PlugOutletType.USB;
        } else {
            viewHolder.power.setText("插座");
            outletType = PlugOutletType.STRONGCURRENT;
        }


        viewHolder.toggle.setChecked(toggle);
        holder.toggle.setOnClickListener(new ToggleClickListener(this, holder, timerlist));
        // Action values pick out the on and off jobs. If a kind appears more than once, the last
        // one in the group wins, and a value matching neither is ignored.
        for (PlugTimerSchedule item : timerlist) {
            if ((Integer) item.getAction().getValue() == SwitchOperation.ON.getValue()) {
                timeOnJob = item;
            } else if ((Integer) item.getAction().getValue() == SwitchOperation.OFF.getValue()) {
                timeOffJob = item;

            }
        }

        if (timeOnJob == null) {
            viewHolder.timeOn.setText("--:-- 开");
        } else {
            String timestr = "";
            // A Once time is absolute epoch seconds. A Day time is seconds after midnight GMT. A
            // Week time is seconds after Monday 00:00 GMT. All three are printed in the device
            // zone, and any other mode leaves the time text empty.
            if (type == RepeatMode.Once) {
                timestr = formatLocalTime(timeOnJob.getAt());
            } else if (type == RepeatMode.Day) {
                timestr = formatGmtTime(timeOnJob.getAt());
            } else if (type == RepeatMode.Week) {
                timestr = formatTimeOfDay(timeOnJob.getAt());
            }
            viewHolder.timeOn.setText(timestr + " 开");
        }
        if (timeOffJob == null) {
            viewHolder.timeOff.setText("--:-- 关");
        } else {
            String timestr = "";
            if (type == RepeatMode.Once) {
                timestr = formatLocalTime(timeOffJob.getAt());
            } else if (type == RepeatMode.Day) {
                timestr = formatGmtTime(timeOffJob.getAt());
            } else if (type == RepeatMode.Week) {
                timestr = formatTimeOfDay(timeOffJob.getAt());
            }
            viewHolder.timeOff.setText(timestr + " 关");
        }

        if (type == RepeatMode.Once) {
            viewHolder.cycle.setText("重复一次");
        } else if (type == RepeatMode.Day) {
            viewHolder.cycle.setText("每天");
        } else if (type == RepeatMode.Week) {
            showWeekdays(timerlist, viewHolder);
        }

        convertView.setOnClickListener(new OpenTimerConfigListener(this, timerlist));

        return convertView;
    }

    /**
     * Each schedule is placed in the week starting Monday 00:00 GMT, then read in the device zone,
     * so the weekday shown is the local one. For example, 86400 is Tuesday 00:00 GMT, which reads
     * as Monday in a zone at GMT-5.
     */
    private static void showWeekdays(List<PlugTimerSchedule> timerlist, TimerViewHolder viewHolder) {

        if (weekdayNames == null) {
            weekdayNames = new SparseArray<String>();
            weekdayNames.put(1, "周天");
            weekdayNames.put(2, "周一");
            weekdayNames.put(3, "周二");
            weekdayNames.put(4, "周三");
            weekdayNames.put(5, "周四");
            weekdayNames.put(6, "周五");
            weekdayNames.put(7, "周六");
        }

        // A weekday already seen is skipped, so an on job and an off job on the same day add one
        // label. Labels keep their order of first appearance, each preceded by a space.
        Set<Integer> days = new HashSet<Integer>();
        String allDays = "";

        for (PlugTimerSchedule job : timerlist) {
            Calendar calendar = createWeekCalendar(job.getAt());
            calendar.setTimeZone(TimeZone.getDefault());
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            if (!days.contains(week)) {
                days.add(week);
                allDays += " " + weekdayNames.get(week);
            }
        }

        viewHolder.cycle.setText(allDays);
    }

    /**
     * Starts from today's midnight in GMT, adds the seconds, then formats in the device's default
     * zone. For example, 3600 gives 01:00 GMT, which prints as 09:00 at GMT+8.
     */
    public static String formatGmtTime(long time) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        calendar.add(Calendar.SECOND, (int) time);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(calendar.getTime());
    }

    /**
     * Treats time as seconds since the Unix epoch, multiplies by 1000 for milliseconds and prints
     * only hour and minute in the device zone.
     */
    public static String formatLocalTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");

        return format.format(calendar.getTime());
    }

    /**
     * Only the hour and minute of the week-relative time are printed. For example, 90000 seconds
     * is Tuesday 01:00 GMT, shown in the device zone.
     */
    public static String formatTimeOfDay(long time) {
        Calendar calendar = createWeekCalendar(time);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(calendar.getTime());
    }

    // time is a count of seconds from Monday 00:00 GMT
    public static Calendar createWeekCalendar(long time) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // Setting DAY_OF_WEEK moves to the Monday of the current week as the calendar defines it,
        // so this base can lie before or after today.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Adding seconds rolls into later days, so values from 0 to 604799 cover Monday through
        // Sunday.
        calendar.add(Calendar.SECOND, (int) time);
        return calendar;
    }
}
