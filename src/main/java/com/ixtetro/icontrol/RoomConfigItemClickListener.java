package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.elnotra.view.RoomConfigListAdapter;

/**
 * A tap on a room config opens it in the editor; a 2112 result means it was deleted there.
 */
final class RoomConfigItemClickListener implements AdapterView.OnItemClickListener
{
	final RoomConfigMainActivity activity;
	final RoomConfigListAdapter adapter;

	RoomConfigItemClickListener(RoomConfigMainActivity activity, RoomConfigListAdapter adapter)
	{
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(activity, RoomConfigEditActivity_.class);
		intent.putExtra("intent_params_roomconfg_json", JSON.toJSONString(adapter.getRoomConfig(position)));
		activity.startActivityForResult(intent, 0);
	}
}
