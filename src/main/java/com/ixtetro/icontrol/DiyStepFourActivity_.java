/*
 * Extends DiyStepFourActivity so that the left button gets a DiyCancelClickListener once a layout
 * is set. onCreate runs the parent's onCreate while this instance's notifier is active, and then
 * sets the layout. Each setContentView overload fires that notifier, which calls onViewChanged to
 * wire the view.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiyStepFourActivity_
  extends DiyStepFourActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  public final void onCreate(Bundle paramBundle)
  {
    // This instance's notifier is swapped in while the parent's onCreate runs, and the previous
    // one is put back afterwards. Any listener registered in that window is then tied to this
    // activity only.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    setContentView(com.assistant.icontrol.R.layout.layout_diy_step_four);
  }
  
  public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is the back key. Below API level 5 the platform does not call onBackPressed
    // itself, so it is called here on the first press and not on auto-repeats.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  public final void onViewChanged(HasViews paramHasViews)
  {
    View localView = paramHasViews.findViewById(com.assistant.icontrol.R.id.rlayout_left_btn);
    if (localView != null) {
      // The lookup returns null if the layout has no such id, so the listener is set only when the
      // view exists.
      localView.setOnClickListener(new DiyCancelClickListener(this));
    }
  }
  
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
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
