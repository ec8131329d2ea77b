/*
 * Extends HelpActivity to bind the title view and give the left button a back handler once a
 * layout is set. onCreate runs the parent's onCreate with this instance's notifier active,
 * restores the previous notifier, then sets the layout. The notification from that layout calls
 * onViewChanged.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HelpActivity_
  extends HelpActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  public final void onCreate(Bundle paramBundle)
  {
    // Listeners registered while the parent creates itself go to this instance's notifier, and the
    // old notifier is put back afterwards.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    setContentView(com.assistant.icontrol.R.layout.activity_help);
  }
  
  public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is back. On API levels below 5, onBackPressed is invoked here for the first
    // press, not for repeats.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  public final void onViewChanged(HasViews paramHasViews)
  {
    // resetTitle and showHelp write to titleText, so it must be bound before either runs.
    this.titleText = ((TextView)paramHasViews.findViewById(com.assistant.icontrol.R.id.txtview_title));
    View localView = paramHasViews.findViewById(com.assistant.icontrol.R.id.rlayout_left_btn);
    if (localView != null) {
      localView.setOnClickListener(new HelpBackClickListener(this));
    }
  }
  
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Each overload fires the notifier, so a replaced layout rebinds the title and back listener.
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  public final void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  public final void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
}
