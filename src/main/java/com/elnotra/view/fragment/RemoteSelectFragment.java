/*
 * Lists the current scene's remotes by their display names and reports the tapped remote to the
 * host, which then lists its keys. The remotes list and the adapter's names are filled in the same
 * order, so a row's position indexes the remote directly. The host is cast to both listener types
 * in onAttach, and each resume reports this fragment as the step that is showing.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of adding a key: the remotes of the current scene, one of which lends the key. The
 * host activity must implement StepListener and RemoteListener.
 */
public class RemoteSelectFragment extends Fragment implements AdapterView.OnItemClickListener
{
	StepListener listener;
	RemoteListener remoteListener;
	final List<Remote> remotes = new ArrayList<Remote>();

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Throws ClassCastException if the host activity does not implement both interfaces.
		listener = (StepListener) activity;
		remoteListener = (RemoteListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Refilled on each view creation, so the rows match the scene in force at that moment;
		// with no scene or no remotes, the list is empty.
		remotes.clear();
		RemoteInfo scene = SceneManager.getInstance().getCurrentScene();
		if (scene != null && scene.getRemotes() != null)
		{
			remotes.addAll(scene.getRemotes());
		}
		List<String> names = new ArrayList<String>();
		for (Remote remote : remotes)
		{
			names.add(KeyNameUtil.getRemoteName(remote));
		}
		ListView listView = new ListView(getActivity());
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(this);
		return listView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		listener.onStepChanged(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		remoteListener.showRemoteSetup(remotes.get(position));
	}
}
