/*
 * Backs a list of infrared sleep entries with Android's two-line list row. The top line shows when
 * the entry is sent, and the bottom line shows the air conditioner temperature decoded from the
 * entry's description. The adapter keeps the caller's list as given rather than copying it, so
 * after changing that list the caller must call notifyDataSetChanged before the rows reflect it.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;
import com.ixtetro.icontrol.util.RemoteDescCodec;
import com.ixtetro.plug.data.InfraredWave;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The sleep entries of a plug: when each is sent and the air conditioner temperature it sets.
 */
public final class SleepTaskAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<InfraredWave> tasks;

    public SleepTaskAdapter(Context context, List<InfraredWave> tasks) {
        this.inflater = LayoutInflater.from(context);
        this.tasks = tasks;
    }

    @Override
    public final int getCount() {
        return tasks.size();
    }

    @Override
    public final Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just row positions, so an entry's id changes when entries before it are inserted
        // or removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // The timestamp is in seconds and is multiplied by 1000 for Date, so a value of 90 becomes
        // 90000 ms before it is formatted as month-day hour:minute in the default locale.
        InfraredWave task = tasks.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                .format(new Date(task.getTimestamp() * 1000L)));
        // A missing description, one the codec does not turn into a state, or a state without a
        // temperature all set the second line to an empty string, so a recycled row never keeps
        // the previous row's temperature.
        AcRemoteState state = task.getDesc() != null ? RemoteDescCodec.fromDesc(task.getDesc()) : null;
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(state != null && state.getTemp() != null
                ? state.getTemp().value() + "\u2103" : "");
        return convertView;
    }
}
