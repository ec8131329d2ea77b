/*
 * Rows are built in code as two EditTexts in a LinearLayout. The holder kept as the row's tag lets
 * a recycled row be filled again without creating new views. The adapter reads the list it was
 * given directly rather than keeping a copy.
 */
package com.ixtetro.plug.test;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixtetro.plug.data.InfraredWave;

import java.util.List;

/**
 * One row per sleep point: its time (epoch seconds) and its temperature, desc byte 2, which is
 * written back when the field loses focus.
 */
final class SleepTaskAdapter extends BaseAdapter
{
	final Context context;

	final List<InfraredWave> waves;

	SleepTaskAdapter(Context context, List<InfraredWave> waves)
	{
		this.context = context;
		this.waves = waves;
	}

	@Override
	public final int getCount()
	{
		return waves.size();
	}

	@Override
	public final Object getItem(int index)
	{
		return waves.get(index);
	}

	@Override
	public final long getItemId(int index)
	{
		// The position doubles as the id, so ids are not stable when the list changes.
		return index;
	}

	@Override
	public final View getView(int index, View view, ViewGroup parent)
	{
		EditTextHolder holder;
		if (view == null)
		{
			LinearLayout row = new LinearLayout(context);
			holder = new EditTextHolder(this, (byte) 0);
			holder.firstEdit = new EditText(context);
			holder.valueEdit = new EditText(context);
			row.addView(holder.firstEdit);
			row.addView(holder.valueEdit);
			row.setTag(holder);
			view = row;
		}
		else
		{
			holder = (EditTextHolder) view.getTag();
		}
		InfraredWave wave = waves.get(index);
		holder.firstEdit.setText("" + wave.getTimestamp());
		// desc needs at least three bytes. The byte prints as a signed number, so a stored 200
		// shows as -56.
		holder.valueEdit.setText(wave.getDesc() == null ? "" : "" + wave.getDesc()[2]);
		// The listener is replaced on each bind, so a recycled row writes to the wave it now
		// shows, not to the earlier one.
		holder.valueEdit.setOnFocusChangeListener(new DescFocusListener(this, wave, holder));
		return view;
	}
}
