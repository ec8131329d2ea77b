/*
 * Subclass that installs its own view-change notifier during creation, then sets the layout. Each
 * setContentView override fires the notifier after the content is set, and onViewChanged wires the
 * header's left button to a cancel listener. onKeyDown sends the first back press to onBackPressed
 * only on SDK levels below 5.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.assistant.icontrol.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoreCustomVersionsActivity_ extends
		MoreCustomVersionsActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits this to the initial back press, not auto-repeats.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Swapping the notifier in only around super.onCreate means the listener registration goes
		// to this instance's notifier; the previous one is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.layout_more_custom_versions);
	}

	@Override
	public final void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(View view) {
		super.setContentView(view);
		viewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public final void onViewChanged(HasViews hasViews) {
		View leftBtn = hasViews.findViewById(R.id.rlayout_left_btn);
		// The left button may be missing from a layout; it is wired only when found.
		if (leftBtn != null) {
			leftBtn.setOnClickListener(new CustomVersionsCancelListener(this));
		}
	}

}
