/*
 * Subclass that sets the login layout and reacts whenever a content view is set. Each
 * setContentView overload notifies this activity's own notifier, and the resulting onViewChanged
 * binds the header's left button to LoginHeaderLeftClickListener and then runs initViews.
 */
package com.ixtetro.icontrol;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TiQiaLoginActivity_
    extends TiQiaLoginActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The activity's notifier is installed only while the superclass onCreate runs, so this
        // listener registers with it; the previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.assistant.icontrol.R.layout.tiqia_login_layout);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR a first, non-repeated back key press is routed to onBackPressed; the event
        // is still passed to the superclass either way.
        if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        View view_rlayout_left_btn = hasViews.findViewById(com.assistant.icontrol.R.id.rlayout_left_btn);
        // The left button is optional; without it only initViews runs.
        if (view_rlayout_left_btn!= null) {
            view_rlayout_left_btn.setOnClickListener(new LoginHeaderLeftClickListener(this));
        }
        initViews();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
