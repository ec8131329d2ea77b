/*
 * Binds the activity's list of timer tasks to rows of edit, spinner and check box widgets, and
 * seeds that list with one default task when constructed. getView fills or reuses a
 * TimerRowHolder, attaches fresh listeners bound to the row's task, then sets each widget from the
 * task; the listeners write user edits straight back into that same task object. getItemId is also
 * the lookup ActionIdSelectListener uses to turn a switch position into an action id.
 */
package com.ixtetro.plug.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.assistant.icontrol.R;
import com.ixtetro.plug.constant.PlugOutletType;
import com.ixtetro.plug.constant.SwitchOperation;
import com.ixtetro.plug.data.PlugMessage;
import com.ixtetro.plug.data.PlugTimerSchedule;
import com.ixtetro.plug.data.RepeatMode;

import java.util.List;

public final class TimerTaskAdapter extends BaseAdapter {
    final TestActivity activity;

    public TimerTaskAdapter(TestActivity activity) {
        this.activity = activity;
        // Each construction appends another default task: repeat once, at 10, enabled, action
        // LIGHT set to ON.
        List<PlugTimerSchedule> tasks = activity.timerTasks;
        PlugTimerSchedule task = new PlugTimerSchedule();
        task.setType(RepeatMode.Once);
        task.setAt(10L);
        task.setEnable(1);
        PlugMessage msg = new PlugMessage();
        msg.setId(PlugOutletType.LIGHT.getValue());
        msg.setValue(SwitchOperation.ON.getValue());
        task.setAction(msg);
        tasks.add(task);
    }

    public final int getCount() {
        return activity.timerTasks.size();
    }

    public final Object getItem(int index) {
        return activity.timerTasks.get(index);
    }

    /**
     * Maps a position to an outlet type value rather than giving a row id: 0, 1 and 2 give LIGHT,
     * USB and STRONGCURRENT, anything else 0.
     */
    public final long getItemId(int index) {
        switch (index) {
            case 0: {
                return PlugOutletType.LIGHT.getValue();
            }
            case 1: {
                return PlugOutletType.USB.getValue();
            }
            case 2: {
                return PlugOutletType.STRONGCURRENT.getValue();
            }
            default: {
                return 0L;
            }
        }
    }

    public final View getView(int index, View view, ViewGroup group) {
        TimerRowHolder holder;
        if (view == null) {
            // Inflated with no parent, so the layout root's layout parameters are not resolved
            // against the list.
            view = LayoutInflater.from(activity).inflate(R.layout.item_timer_task, null);
            holder = new TimerRowHolder(this);
            holder.timeEdit = ((EditText)view.findViewById(R.id.edit_time));
            holder.opeSpinner = ((Spinner)view.findViewById(R.id.spinner_ope));
            holder.switchSpinner = ((Spinner)view.findViewById(R.id.spinner_switch));
            holder.typeSpinner = ((Spinner)view.findViewById(R.id.spinner_type));
            holder.enableBox = ((CheckBox)view.findViewById(R.id.check_enable));
            view.setTag(holder);
        } else {
            holder = (TimerRowHolder)view.getTag();
        }

        PlugTimerSchedule task = activity.timerTasks.get(index);
        
        // Listeners are replaced before any widget is changed; a recycled row still carries the
        // previous task's listeners, and setChecked below would otherwise write this task's value
        // into that old task.
        holder.typeSpinner.setOnItemSelectedListener(new TypeSelectListener(this, task));
        holder.switchSpinner.setOnItemSelectedListener(new ActionIdSelectListener(this, task));
        holder.opeSpinner.setOnItemSelectedListener(new ActionValueSelectListener(this, task));
        holder.timeEdit.setOnFocusChangeListener(new TimeFocusListener(this, task, holder));
        holder.enableBox.setOnCheckedChangeListener(new EnableCheckListener(this, task));
        
        holder.typeSpinner.setAdapter(new StringArrayAdapter(this, activity.repeatOptions));
        holder.typeSpinner.setSelection(task.getType().getValue());
        holder.switchSpinner.setAdapter(new StringArrayAdapter(this, activity.sourceOptions));

        // map the action id to its position in the switch spinner
        switch (task.getAction().getId()) {
            // Id 1301, for example, selects position 1; ids other than 1300, 1301 and 1302 match
            // no case and get no selection set here.
            case 1300: {
                holder.switchSpinner.setSelection(0);
                break;
            }
            case 1301: {
                holder.switchSpinner.setSelection(1);
                break;
            }
            case 1302: {
                holder.switchSpinner.setSelection(2);
                break;
            }
        }

        holder.opeSpinner.setAdapter(new StringArrayAdapter(this, activity.switchOptions));
        // The action value is used directly as the operation position, the same number
        // ActionValueSelectListener stores, e.g. value 0 selects the first entry.
        holder.opeSpinner.setSelection((Integer)task.getAction().getValue());
        holder.enableBox.setChecked(task.getEnable() == 1);
        // Shown as decimal text, e.g. 10 becomes "10", which TimeFocusListener parses back on
        // focus loss.
        holder.timeEdit.setText("" + task.getAt());
        return view;
    }
}
