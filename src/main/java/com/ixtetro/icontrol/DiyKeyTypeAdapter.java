/*
 * The constructor turns the given key types into item maps once, in their order. setLearnedKeys
 * and setSelectedPosition only change state, so rows redraw only after the caller calls
 * notifyDataSetChanged or invalidates the list. getView reads both on each bind and reuses rows
 * through a KeyItemHolder kept in the view's tag.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.util.KeyNameUtil;
import com.elnotra.view.KeyItemHolder;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The key types a DIY remote can learn. Each item is a map: "keytype" the KeyType, "name" its
 * name. A type already learned is ticked; the selected row is drawn activated.
 */
final class DiyKeyTypeAdapter extends BaseAdapter
{
	private final Context context;
	private final List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	private final List<KeyType> learned = new ArrayList<KeyType>();
	/**
	 * -1 matches no position, so no row is activated until one is chosen.
	 */
	private int selectedPosition = -1;

	DiyKeyTypeAdapter(Context context, List<KeyType> keyTypes)
	{
		this.context = context;
		for (KeyType type : keyTypes)
		{
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("keytype", type);
			item.put("name", KeyNameUtil.getKeyName(type));
			items.add(item);
		}
	}

	final void setSelectedPosition(int position)
	{
		selectedPosition = position;
	}

	final void setLearnedKeys(List<RemoteKey> keys)
	{
		// The list is rebuilt from scratch, so a key removed from the remote loses its tick; a
		// null list clears every tick.
		learned.clear();
		if (keys != null)
		{
			for (RemoteKey key : keys)
			{
				// Keys of one type learned for different states add the type more than once;
				// contains still finds it, so the tick is the same.
				learned.add(key.getKeyType());
			}
		}
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position serves as the id, since the item maps carry none.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		KeyItemHolder holder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(com.assistant.icontrol.R.layout.diy_chose_key_function_listview_items_layout, parent, false);
			holder = new KeyItemHolder();
			holder.imageView = (ImageView) convertView.findViewById(com.assistant.icontrol.R.id.imgview_chose_key_function);
			holder.textView = (TextView) convertView.findViewById(com.assistant.icontrol.R.id.textview_chose_key_function);
			holder.checkBox = (CheckBox) convertView.findViewById(com.assistant.icontrol.R.id.checkbox_chose_key_function);
			// The row handles the tap itself, so the box must not take the touch.
			holder.checkBox.setClickable(false);
			holder.checkBox.setFocusable(false);
			convertView.setTag(holder);
		}
		else
		{
			// A recycled row already holds its views in the tag set when it was inflated.
			holder = (KeyItemHolder) convertView.getTag();
		}
		Map<String, Object> item = items.get(position);
		holder.textView.setText((String) item.get("name"));
		// Tick and activated state are set on every bind, because a recycled row may still show
		// another row's state.
		holder.checkBox.setChecked(learned.contains(item.get("keytype")));
		convertView.setActivated(position == selectedPosition);
		return convertView;
	}
}
