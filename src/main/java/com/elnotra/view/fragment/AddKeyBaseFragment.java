package com.elnotra.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnotra.data.DataManager;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.elnotra.view.remotelayout.KeyView;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteType;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;

/**
 * Last step of adding a key: shows the chosen key of the other remote and lets the user pick the
 * key type it becomes on the current remote, among those the DIY steps offer for its machine. Types
 * the current remote already has are not offered.
 */
@EFragment
public class AddKeyBaseFragment extends Fragment
{
	KeyView selectedKeyView;
	ListView keyTypeListView;
	TextView noticeTextView;

	RemoteKey sourceKey;
	final List<KeyType> keyTypes = new ArrayList<KeyType>();

	@Override
	public void onStart()
	{
		super.onStart();
		Bundle args = getArguments();
		if (args == null || args.getString("key_json") == null)
		{
			return;
		}
		sourceKey = JSON.parseObject(args.getString("key_json"), RemoteKey.class);
		selectedKeyView.setKey(sourceKey);
		noticeTextView.setText(args.getString("remote_name") + " " + KeyNameUtil.getKeyName(sourceKey.getKeyType()));

		Remote current = SceneManager.getInstance().getCurrentRemote();
		int machineType = args.getInt("src_machinetype", RemoteType.other.value());
		if (current != null && current.getMachine() != null)
		{
			machineType = current.getMachine().getMachineType().value();
		}
		keyTypes.clear();
		keyTypes.addAll(DataManager.getInstance().getDiyKeyTypes(machineType));
		if (current != null && current.getKeys() != null)
		{
			for (RemoteKey key : current.getKeys())
			{
				keyTypes.remove(key.getKeyType());
			}
		}
		List<String> names = new ArrayList<String>();
		for (KeyType type : keyTypes)
		{
			names.add(KeyNameUtil.getKeyName(type));
		}
		keyTypeListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		keyTypeListView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice, names));
	}

	/**
	 * The configured key: a copy of the chosen key, under a new id, as the picked type. Null
	 * while no type is picked.
	 */
	public RemoteKey getKey()
	{
		int position = keyTypeListView == null ? ListView.INVALID_POSITION : keyTypeListView.getCheckedItemPosition();
		if (sourceKey == null || position == ListView.INVALID_POSITION || position >= keyTypes.size())
		{
			return null;
		}
		RemoteKey key = new RemoteKey();
		key.setId(KeyNameUtil.generateId());
		key.setKeyType(keyTypes.get(position));
		key.setProtocol(sourceKey.getProtocol());
		key.setInfrareds(sourceKey.getInfrareds());
		key.setController_src_id(sourceKey.getController_id());
		key.setDisplayText(KeyNameUtil.getKeyName(keyTypes.get(position)));
		return key;
	}
}
