/*
 * Generated subclass that is started in place of AddKeyActivity. After the base onCreate it sets
 * the layout. Each setContentView then binds the title, the finish button and the steps fragment,
 * and attaches click listeners, through OnViewChangedNotifier. Because binding happens at the end
 * of onCreate, the base class waits until onStart before touching these views.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elnotra.view.fragment.BaseKeyStepsFragment;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddKeyActivity_
    extends AddKeyActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is swapped in while the base onCreate runs, so listeners
        // registered during it go to this activity; the previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Calls the override below, which fires onViewChanged and binds the views.
        setContentView(com.assistant.icontrol.R.layout.activity_add_key);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before SDK 5 the framework did not call onBackPressed, so a first, non-repeated Back
        // press is routed to it here; the key is still passed to super afterwards.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        finishButton = ((Button) hasViews.findViewById(com.assistant.icontrol.R.id.btn_addkey_finish));
        titleView = ((TextView) hasViews.findViewById(com.assistant.icontrol.R.id.txtview_title));
        // The steps fragment comes from the support fragment manager, not from the view tree.
        stepsFragment = ((BaseKeyStepsFragment) getSupportFragmentManager().findFragmentById(com.assistant.icontrol.R.id.fragment_addkey_steps));
        View view_btn_addkey_finish = hasViews.findViewById(com.assistant.icontrol.R.id.btn_addkey_finish);
        if (view_btn_addkey_finish!= null) {
            // The finish button gets an OK handler and the left header button a finish handler;
            // each is set only if the layout contains that view.
            view_btn_addkey_finish.setOnClickListener(new AddKeyActivityOkClick(this));
        }
        View view_rlayout_left_btn = hasViews.findViewById(com.assistant.icontrol.R.id.rlayout_left_btn);
        if (view_rlayout_left_btn!= null) {
            view_rlayout_left_btn.setOnClickListener(new AddKeyActivityFinishClick(this));
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so any way of setting the layout rebinds the
        // views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
