/*
 * Backs a single-choice list of a remote's keys. The constructor keeps only keys that carry at
 * least one infrared code and whose id is not in the given exclusion list, and pairs each kept key
 * with a false flag in a parallel selected list. getView binds each row from those lists,
 * KeyItemClickListener flips the flags, and KeyBitmapCallback fills row icons later by finding the
 * ImageView tagged with the key id inside listView. getSelectedKey reads the outcome.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.entity.TempMode.KeyGroup;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.view.remotelayout.RemoteKeyLayoutHelper;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChoseKeyFunctionAdapter extends BaseAdapter {
	/**
	 * The list that shows the rows; KeyBitmapCallback searches it by tag to reach a row's icon
	 * once an image arrives.
	 */
	ListView listView;
	/**
	 * keys and selected are parallel lists: selected.get(i) is the check state of keys.get(i), and
	 * both change only together in the constructor.
	 */
	List<RemoteKey> keys;
	List<Boolean> selected;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Fixed icons for the five menu keys, loaded once at construction so these keys skip the
	 * asynchronous fetch in getView.
	 */
	private Map<KeyType, Drawable> keyDrawables;

	public ChoseKeyFunctionAdapter(Context context, ListView listView, Remote remote, List<String> existWifiPlugDIYKeyList) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		keyDrawables = new HashMap<KeyType, Drawable>();
		keyDrawables.put(KeyType.menu_ok, context.getResources().getDrawable(R.drawable.menu_ok_white));
		keyDrawables.put(KeyType.menu_up, context.getResources().getDrawable(R.drawable.menu_up_white));
		keyDrawables.put(KeyType.menu_down, context.getResources().getDrawable(R.drawable.menu_down_white));
		keyDrawables.put(KeyType.menu_left, context.getResources().getDrawable(R.drawable.menu_left_white));
		keyDrawables.put(KeyType.menu_right, context.getResources().getDrawable(R.drawable.menu_right_white));
		this.listView = listView;

		keys = new ArrayList<RemoteKey>();
		selected = new ArrayList<Boolean>();

		// A null remote, a null key list or an empty one leaves both lists empty, so getCount
		// returns 0.
		if (remote != null && remote.getKeys() != null && remote.getKeys().size() > 0) {
			for (RemoteKey key : remote.getKeys()) {
				if (key != null && key.getInfrareds() != null && !key.getInfrareds().isEmpty()) {
					// contains is checked once for each key that has infrared codes; a key whose
					// id is in the list gets no row.
					if (!existWifiPlugDIYKeyList.contains(key.getId())) {
						keys.add(key);
						selected.add(false);
					}
				}
			}
		}
	}

	/**
	 * Returns the key at the first true flag, or null when none is set; since the click listener
	 * keeps at most one flag true, the first is the only one.
	 */
	public RemoteKey getSelectedKey() {
		for (int i = 0; i < selected.size(); i++) {
			if (selected.get(i)) {
				return keys.get(i);
			}
		}
		return null;
	}

	@Override
	public int getCount() {
		return keys.size();
	}

	@Override
	public Object getItem(int position) {
		return keys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChoseKeyViewHolder holder;
		// A row is inflated and its three child views cached in a holder, stored as the tag, only
		// when no recycled view is offered; a reused row keeps the previous key's values until
		// each field below is set again.
		if (convertView == null) {
			holder = new ChoseKeyViewHolder(this);
			convertView = inflater.inflate(R.layout.diy_chose_key_function_listview_items_layout, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imgview_chose_key_function);
			holder.textView = (TextView) convertView.findViewById(R.id.textview_chose_key_function);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_chose_key_function);
			convertView.setTag(holder);
		} else {
			holder = (ChoseKeyViewHolder) convertView.getTag();
		}

		holder.textView.setText(RemoteKeyLayoutHelper.getKeyText(keys.get(position)));
		holder.checkBox.setChecked(selected.get(position));
        KeyType keyType = keys.get(position).getKeyType();
        KeyGroup keyGroup = RemoteKeyLayoutHelper.getKeyGroup(keyType);
        // Single-group keys other than the seven coloured base_oval types get a round background;
        // all others have it cleared, so a recycled row loses the previous key's background.
        if (keyGroup == KeyGroup.KEY_GROUP_SINGLE
                && keyType != KeyType.base_oval_red
                && keyType != KeyType.base_oval_orange
                && keyType != KeyType.base_oval_yellow
                && keyType != KeyType.base_oval_green
                && keyType != KeyType.base_oval_blue
                && keyType != KeyType.base_oval_cyan
                && keyType != KeyType.base_oval_purple) {
            holder.imageView.setBackgroundResource(R.drawable.new_air_base_round);
        } else {
            holder.imageView.setBackground(null);
        }
		// Other keys tag the ImageView with their id before the fetch, because the callback finds
		// the row by that tag rather than by a held reference.
		if (keyDrawables.containsKey(keyType)) {
			holder.imageView.setImageDrawable(keyDrawables.get(keyType));
		} else {
			holder.imageView.setTag(keys.get(position).getId());
			KeyImageFetcher.getInstance().loadKeyImageWithCallback(keyType, RemoteStyle.white, new KeyBitmapCallback(this, position));
		}

		// A new listener bound to this position replaces the one left by the row's previous
		// position.
		convertView.setOnClickListener(new KeyItemClickListener(this, position));
		return convertView;
	}

}
