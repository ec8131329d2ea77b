/*
 * Extends ExactMatchFailedActivity to bind its machine label and model field and to attach click
 * listeners to the back and feedback views whenever a layout is set. onCreate lets the parent
 * create itself with this instance's notifier active, then sets the layout. That fires
 * onViewChanged before onStart reads those fields.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExactMatchFailedActivity_
  extends ExactMatchFailedActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  public final void onCreate(Bundle paramBundle)
  {
    // Listener registrations made during the parent's onCreate go to this instance's notifier, and
    // the previous notifier is restored right after.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    setContentView(com.assistant.icontrol.R.layout.layout_exact_match_failed);
  }
  
  public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is back. On API levels below 5, onBackPressed is invoked here for the first press
    // only, ignoring auto-repeats.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  public final void onViewChanged(HasViews paramHasViews)
  {
    // These two fields are the ones the parent's initViews and onSubmitClick read. They are
    // assigned directly, so a layout without these ids leaves them null.
    this.machineText = ((TextView)paramHasViews.findViewById(com.assistant.icontrol.R.id.txtview_exact_match_failed_machine));
    this.modelEdit = ((EditText)paramHasViews.findViewById(com.assistant.icontrol.R.id.editText_exact_match_failed_model));
    View backView = paramHasViews.findViewById(com.assistant.icontrol.R.id.rlayout_left_btn);
    // Listeners are attached only to views present in the layout.
    if (backView != null) {
      backView.setOnClickListener(new ExactMatchFailedBackClickListener(this));
    }
    View feedbackView = paramHasViews.findViewById(com.assistant.icontrol.R.id.btn_exact_failed_feedback);
    if (feedbackView != null) {
      feedbackView.setOnClickListener(new ExactMatchFailedFeedbackClickListener(this));
    }
  }
  
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Each overload fires the notifier, so replacing the layout later rebinds the fields and
    // listeners.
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
