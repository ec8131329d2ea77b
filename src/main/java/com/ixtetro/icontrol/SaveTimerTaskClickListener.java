/*
 * Validates the timer form when the user saves, and turns it into one or more PlugTimerSchedule
 * entries. The choice of outlet, the repeat mode, the weekdays and the on/off toggles with their
 * times decide which entries are built. The new entries replace any entries with the same id_seq
 * in the shared WifiPlugOperatorImpl task list. SaveSyncRunnable then pushes that whole list to
 * the plug on a new thread. SaveResultRunnable closes the progress dialog and reports the outcome.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.plug.data.PlugMessage;
import com.ixtetro.plug.data.PlugTimerSchedule;
import com.ixtetro.plug.data.RepeatMode;
import com.ixtetro.plug.constant.PlugOutletType;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * 定时任务保存
 */
final class SaveTimerTaskClickListener implements View.OnClickListener {
    final IxtetroWifiPlugTimerTaskConfigActivity activity;

    SaveTimerTaskClickListener(IxtetroWifiPlugTimerTaskConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The network check comes first, so with no network nothing is built and the shared list
        // is left untouched.
        if (!NetworkUtil.isNetworkAvailable()) {
            Toast.makeText(activity, activity.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
            return;
        }
        // If both boxes were checked, USB wins because it is tested last.
        // CheckBoxExclusiveListener normally allows only one of them.
        PlugOutletType todo = null;
        if (activity.powerCheckBox.isChecked()) {
            todo = PlugOutletType.STRONGCURRENT;
        }
        if (activity.usbCheckBox.isChecked()) {
            todo = PlugOutletType.USB;
        }
        if (todo == null) {
            Toast.makeText(activity, "请先选择目标操作!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.repeatType == null) {
            Toast.makeText(activity, "请先选择定时重复性类型!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (activity.repeatType == RepeatMode.Week) {//判断是否有每周定时日期
            boolean hasEnableDay = false;
            // Any true entry in weekDays is enough. WeekdayClickListener toggles indexes 0 to 6.
            for (int i = 0; i < activity.weekDays.length; ++i) {
                if (!activity.weekDays[i]) continue;
                hasEnableDay = true;
                break;
            }
            if (!hasEnableDay) {
                Toast.makeText(activity, "请选择每周定时的日期!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // An on toggle, an off toggle or both can be set. Each set toggle yields its own entry,
        // or, for weekly timers, one entry per selected day.
        if (!activity.powerOnToggle.isChecked() && !activity.powerOffToggle.isChecked()) {
            Toast.makeText(activity, "请在开关中至少选择1个有效操作!", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Holds at most two entries for Once and Day, and two per selected weekday for Week.
            // Parse failures and out-of-range times leave entries out.
            List<PlugTimerSchedule> plugTimerSchedules = new ArrayList<PlugTimerSchedule>();
            if (activity.repeatType == RepeatMode.Once) {
                if (activity.powerOnToggle.isChecked()) {
                    // Builds today's date in the default time zone plus the picked time, e.g. time
                    // text "07:30" gives "<today> 07:30:00". A text that does not fit HH:mm makes
                    // parse throw, and the entry is dropped by the empty catch.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String onTime = simpleDateFormat.format(new Date()).split(" ")[0] + " " + activity.onTimeText.getText() + ":00";
                    try {
                        Date date = simpleDateFormat.parse(onTime);
                        PlugTimerSchedule plugTimerSchedule = new PlugTimerSchedule();
                        plugTimerSchedule.setType(activity.repeatType);
                        // For Once, at is absolute epoch seconds, e.g. 1,000,000,000,123 ms
                        // becomes 1,000,000,000 s.
                        plugTimerSchedule.setAt(date.getTime() / 1000);

                        PlugMessage message = new PlugMessage();
                        // The message id is the outlet's value. The value 1 switches it on, and
                        // the off branch below uses 0.
                        message.setId(todo.getValue());
                        message.setValue(1);
                        plugTimerSchedule.setAction(message);//开启
                        plugTimerSchedule.setEnable(1);

                        // A time already past today is dropped, not moved to tomorrow. If both
                        // times have passed, the list stays empty and the user sees the toast
                        // asking for a later time.
                        if (date.after(new Date())) plugTimerSchedules.add(plugTimerSchedule);
                    } catch (Exception e) {
                    }
                }
                // Mirrors the on branch with offTimeText and value 0.
                if (activity.powerOffToggle.isChecked()) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String offTime = simpleDateFormat.format(new Date()).split(" ")[0] + " " + activity.offTimeText.getText() + ":00";
                    try {
                        Date date = simpleDateFormat.parse(offTime);
                        PlugTimerSchedule plugTimerSchedule = new PlugTimerSchedule();
                        plugTimerSchedule.setType(activity.repeatType);
                        plugTimerSchedule.setAt(date.getTime() / 1000);
                        PlugMessage message = new PlugMessage();
                        message.setId(todo.getValue());
                        message.setValue(0);
                        plugTimerSchedule.setAction(message);//关闭
                        plugTimerSchedule.setEnable(1);
                        if (date.after(new Date())) plugTimerSchedules.add(plugTimerSchedule);
                    } catch (Exception e) {
                    }
                }
            } else if (activity.repeatType == RepeatMode.Week) {
                // The weekly anchor is Monday 00:00:00.000 GMT of the week the calendar currently
                // falls in. Fields 11 to 14 are zeroed the same way as in the daily branch.
                Calendar cMonday = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                cMonday.set(7, 2);//设置为Monday
                cMonday.set(11, 0);
                cMonday.set(12, 0);
                cMonday.set(13, 0);
                cMonday.set(14, 0);
                Date mondayDate = cMonday.getTime();
                //开机
                if (activity.powerOnToggle.isChecked()) {
                    // Walks every weekday index. The index is passed to weekdayCalendar, so the
                    // meaning of each index must match WeekdayClickListener's txt_week_1 to
                    // txt_week_7 order.
                    for (int i = 0; i < activity.weekDays.length; ++i) {
                        if (!activity.weekDays[i]) continue;
                        Calendar calendar = IxtetroWifiPlugTimerTaskConfigActivity.weekdayCalendar(i);
                        Date date = calendar.getTime();
                        // Only the date part of that day is kept. It is joined with the picked
                        // time and parsed in the default zone, while the anchor is in GMT, so sep
                        // includes the zone offset.
                        String dateTimeString = simpleDateFormat.format(date).split(" ")[0] + " " + activity.onTimeText.getText() + ":00";
                        try {
                            Date parse = simpleDateFormat.parse(dateTimeString);
                            long sep = parse.getTime() - mondayDate.getTime();
                            // Example: in a GMT+8 zone, if the day's date is the anchor Monday,
                            // 07:30 local is 23:30 GMT on Sunday. That gives sep = -1,800,000 ms,
                            // which becomes 603,000,000 ms after adding one week, so at is 603000
                            // s.
                            if (sep < 0) {
                                sep += 604800000;//7*24*3600*1000;
                            }
                            // A time more than a week before the anchor stays negative after one
                            // week is added, and is skipped.
                            if (sep < 0) continue;
                            PlugTimerSchedule plugTimerSchedule = new PlugTimerSchedule();
                            plugTimerSchedule.setType(activity.repeatType);
                            // For Week, at is seconds from the Monday anchor, not epoch seconds as
                            // in Once.
                            plugTimerSchedule.setAt(sep / 1000);

                            PlugMessage message = new PlugMessage();
                            message.setId(todo.getValue());
                            message.setValue(1);
                            plugTimerSchedule.setAction(message);//开启
                            plugTimerSchedule.setEnable(1);

                            plugTimerSchedules.add(plugTimerSchedule);
                        } catch (Exception e) {
                        }
                    }
                }

                //关机
                if (activity.powerOffToggle.isChecked()) {
                    // Same as the power-on loop, but with offTimeText and value 0. A day checked
                    // on both toggles yields two entries.
                    for (int i = 0; i < activity.weekDays.length; ++i) {
                        if (!activity.weekDays[i]) continue;
                        Calendar calendar = IxtetroWifiPlugTimerTaskConfigActivity.weekdayCalendar(i);
                        Date date = calendar.getTime();
                        String dateTimeString = simpleDateFormat.format(date).split(" ")[0] + " " + activity.offTimeText.getText() + ":00";
                        try {
                            Date parse = simpleDateFormat.parse(dateTimeString);
                            long sep = parse.getTime() - mondayDate.getTime();
                            if (sep < 0) {
                                sep += 604800000;//7*24*3600*1000;
                            }
                            if (sep < 0) continue;
                            PlugTimerSchedule plugTimerSchedule = new PlugTimerSchedule();
                            plugTimerSchedule.setType(activity.repeatType);
                            plugTimerSchedule.setAt(sep / 1000);

                            PlugMessage message = new PlugMessage();
                            message.setId(todo.getValue());
                            message.setValue(0);
                            plugTimerSchedule.setAction(message);//关闭
                            plugTimerSchedule.setEnable(1);

                            plugTimerSchedules.add(plugTimerSchedule);
                        } catch (Exception e) {
                        }
                    }
                }
            } else if (activity.repeatType == RepeatMode.Day) {//每天定时
                // The same pattern as Week, but the day length is the wrap period and today's GMT
                // midnight is the anchor.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Anchor is today 00:00 GMT. at is seconds from it, wrapped into one day.
                Calendar cToday = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                cToday.set(11, 0);//Calendar.HOUR_OF_DAY
                cToday.set(12, 0);//Calendar.MINUTE
                cToday.set(13, 0);//Calendar.SECOND
                cToday.set(14, 0);//Calendar.MILLISECOND
                Date todayDate = cToday.getTime();

                //开机
                if (activity.powerOnToggle.isChecked()) {
                    String todayDateTimeString = simpleDateFormat.format(new Date()).split(" ")[0] + " " + activity.onTimeText.getText() + ":00";
                    try {
                        Date todayDateTime = simpleDateFormat.parse(todayDateTimeString);
                        // Example: in a GMT+8 zone, 07:30 local parses to 23:30 GMT of the
                        // previous day. That gives sep = -1,800,000 ms.
                        long sep = todayDateTime.getTime() - todayDate.getTime();
                        // Java's % keeps the dividend's sign, so the result lies between
                        // -86,400,000 and 86,400,000. Adding one day to a negative value, e.g.
                        // -1,800,000 becomes 84,600,000, gives at = 84600 s. The modulo also
                        // removes any whole-day gap between the local date and the GMT date.
                        sep %= 86400000;//24*3600*1000;
                        if (sep < 0) {
                            sep += 86400000;//24*3600*1000;
                        }
                        if (sep >= 0) {
                            PlugTimerSchedule plugTimerSchedule = new PlugTimerSchedule();
                            plugTimerSchedule.setType(activity.repeatType);
                            plugTimerSchedule.setAt(sep / 1000);

                            PlugMessage message = new PlugMessage();
                            message.setId(todo.getValue());
                            message.setValue(1);
                            plugTimerSchedule.setAction(message);//开启
                            plugTimerSchedule.setEnable(1);

                            plugTimerSchedules.add(plugTimerSchedule);
                        }
                    } catch (Exception e) {
                    }
                }

                //关机
                if (activity.powerOffToggle.isChecked()) {
                    // Mirrors the power-on branch with offTimeText and value 0.
                    String todayDateTimeString = simpleDateFormat.format(new Date()).split(" ")[0] + " " + activity.offTimeText.getText() + ":00";
                    try {
                        Date todayDateTime = simpleDateFormat.parse(todayDateTimeString);
                        long sep = todayDateTime.getTime() - todayDate.getTime();
                        sep %= 86400000;//24*3600*1000;
                        if (sep < 0) {
                            sep += 86400000;//24*3600*1000;
                        }
                        if (sep >= 0) {
                            PlugTimerSchedule plugTimerSchedule = new PlugTimerSchedule();
                            plugTimerSchedule.setType(activity.repeatType);
                            plugTimerSchedule.setAt(sep / 1000);

                            PlugMessage message = new PlugMessage();
                            message.setId(todo.getValue());
                            message.setValue(0);
                            plugTimerSchedule.setAction(message);//关闭
                            plugTimerSchedule.setEnable(1);

                            plugTimerSchedules.add(plugTimerSchedule);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            // An empty list means every candidate was dropped, by a parse failure, a past once
            // time or a negative offset.
            if (plugTimerSchedules.size() > 0) {
                // The dialog is shown here and dismissed in SaveResultRunnable once the plug
                // replies.
                if (activity.progressDialog != null) {
                    activity.progressDialog.show();
                }

                // A negative taskId marks a new task. Its id is the current epoch seconds cast to
                // int, shared by every entry built in this click. Edits, and the delete done by
                // TimerTaskSyncRunnable, find a task's entries by that shared id_seq.
                if (activity.taskId < 0) {//新建
                    int taskId = (int) (System.currentTimeMillis() / 1000L);
                    for (PlugTimerSchedule schedule : plugTimerSchedules) {
                        schedule.setId_seq(taskId);
                    }
                    WifiPlugOperatorImpl.wifiPlugState.getTimerTaskBeans().addAll(plugTimerSchedules);
                } else {//修改
                    // Editing removes every old entry with this id_seq before adding the new ones.
                    // A weekday or toggle the user turned off therefore disappears, instead of
                    // lingering beside the new entries.
                    for (PlugTimerSchedule schedule : plugTimerSchedules) {
                        schedule.setId_seq(activity.taskId);
                    }
                    // Removal goes through the iterator because removing from the list while a
                    // for-each loop walks it would throw ConcurrentModificationException.
                    Iterator<PlugTimerSchedule> iterator = WifiPlugOperatorImpl.wifiPlugState.getTimerTaskBeans().iterator();
                    while (iterator.hasNext()) {
                        PlugTimerSchedule schedule = iterator.next();
                        if (schedule.getId_seq() == activity.taskId) {
                            iterator.remove();
                        }
                    }
                    // The shared list is changed before the sync thread starts, and
                    // SaveSyncRunnable sends this same list.
                    WifiPlugOperatorImpl.wifiPlugState.getTimerTaskBeans().addAll(plugTimerSchedules);
                }

                //同步
                new Thread(new SaveSyncRunnable(this)).start();
            } else {
                Toast.makeText(activity, "请选择在当前时间之后的有效时间!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
