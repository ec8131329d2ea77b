/*
 * Subclass of AddKeySelectFragment that supplies its views. onCreateView keeps the root view,
 * inflating the select-key layout only when the parent returns none. Once the view exists,
 * onViewCreated fires the notifier, and onViewChanged then looks up the list into the parent's
 * listView field. onCreate registers this fragment on its own notifier, swapping the global
 * notifier in only for the duration of super.onCreate.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.assistant.icontrol.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * {@link AddKeySelectFragment} 的视图注入子类
 */
public final class AddKeySelectFragment_ extends AddKeySelectFragment
		implements HasViews, OnViewChangedListener
{
	private View rootView;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	/**
	 * Returns null until onCreateView has stored the root view.
	 */
	@Override
	public final View findViewById(int id)
	{
		if (rootView == null)
		{
			return null;
		}
		return rootView.findViewById(id);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		// Swapping in this instance's notifier makes the registration on the next line, and any
		// made during super.onCreate, land on this fragment; the previous notifier is restored
		// afterward.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// The parent's view is used when it returns one.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null)
		{
			rootView = inflater.inflate(R.layout.fragment_addkey_select_key, container, false);
		}
		return rootView;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// This triggers onViewChanged, so listView stays null until this point.
		this.onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public final void onViewChanged(HasViews hasViews)
	{
		listView = (ListView) hasViews.findViewById(R.id.listview_addkey_select_key);
	}
}
