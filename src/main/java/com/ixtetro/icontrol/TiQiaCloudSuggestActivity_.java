/*
 * Sets the form's layout and wires the top-left button through an OnViewChangedNotifier. onCreate
 * installs this instance's notifier while the parent's onCreate runs, so listeners registered then
 * land in it, then restores the previous one and sets the layout. Every setContentView variant
 * notifies this instance's notifier, which calls onViewChanged to attach LeftButtonClickListener.
 * The parent's initViews runs in onStart, after this layout is set, so its view lookups succeed.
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

public final class TiQiaCloudSuggestActivity_ extends TiQiaCloudSuggestActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap covers only the parent's onCreate; the previous notifier is restored
        // right after it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.ixtetro_cloud_suggest_layout);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first Back press (repeat count 0) is routed to onBackPressed; the key
        // still goes on to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_left_btn = hasViews.findViewById(R.id.rlayout_left_btn);
        // If the layout lacks this view, no listener is attached.
        if (view_left_btn!= null) {
            view_left_btn.setOnClickListener(new LeftButtonClickListener(this));
        }
    }

}
