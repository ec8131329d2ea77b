/*
 * Subclass that performs the layout binding MatchWaysActivity declares by annotation. onCreate
 * routes listener registration to this instance's notifier while the parent's onCreate runs, then
 * sets the layout. Each setContentView overload notifies the notifier. onViewChanged then looks up
 * the title and attaches a listener object to each of four buttons.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.assistant.icontrol.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MatchWaysActivity_
        extends com.ixtetro.icontrol.MatchWaysActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so only registrations made
        // during that call go to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate means titleView and the click listeners exist
        // only from this point.
        setContentView(R.layout.activity_select_match_way);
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
    public void onViewChanged(HasViews hasViews) {
        // Each button is null-checked, so an id missing from the layout is skipped instead of
        // failing.
        titleView = ((TextView) hasViews.findViewById(R.id.txtview_title));
        {
            View view = hasViews.findViewById(R.id.btn_match_ways_auto_match);
            if (view != null) {
                view.setOnClickListener(new MatchWaysTypeTwoClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_match_ways_physica_match);
            if (view != null) {
                view.setOnClickListener(new MatchWaysTypeFourClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rlayout_left_btn);
            if (view != null) {
                view.setOnClickListener(new MatchWaysCancelListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_match_ways_diy);
            if (view != null) {
                view.setOnClickListener(new MatchWaysClickListener(this));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            default:
                // Below SDK 5, the first back key press is sent to onBackPressed by hand. The
                // event still goes to super afterwards.
                if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    onBackPressed();
                }
                return super.onKeyDown(keyCode, event);
        }
    }
}
