/*
 * Subclass that wires view lookup for AddKeyStepsFragment through the AndroidAnnotations
 * view-change notifier. onCreate registers this fragment on its own notifier while the parent's
 * onCreate runs. onCreateView keeps the root view, inflating fragment_addkey_steps when the parent
 * supplies none. onViewCreated then fires the notifier, which calls onViewChanged to bind
 * stateImageView.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.assistant.icontrol.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * {@link AddKeyStepsFragment} 的视图注入子类
 */
public final class AddKeyStepsFragment_ extends AddKeyStepsFragment
		implements HasViews, OnViewChangedListener
{

	private View rootView;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public final View findViewById(int id)
	{
		// Before onCreateView has run there is no root, so every lookup returns null.
		if (rootView == null)
		{
			return null;
		}
		return rootView.findViewById(id);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		// The fragment's own notifier is swapped in only for the duration of super.onCreate, so
		// listeners registered during creation attach to it. The previous notifier is put back
		// afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null)
		{
			rootView = inflater.inflate(R.layout.fragment_addkey_steps, container, false);
		}
		return rootView;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// This runs after the parent's onViewCreated, so stateImageView is bound once the view
		// hierarchy exists.
		this.onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public final void onViewChanged(HasViews hasViews)
	{
		stateImageView = (ImageView) hasViews.findViewById(R.id.imgview_add_key_steps_state);
	}

}
