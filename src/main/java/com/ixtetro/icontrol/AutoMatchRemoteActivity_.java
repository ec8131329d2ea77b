/*
 * Generated subclass of AutoMatchRemoteActivity. After the base onCreate it sets the match layout
 * and binds twelve views into the base fields, and it does this again on every setContentView. The
 * base fields stay null until that setContentView at the end of onCreate. gotoExactMatchFailed is
 * rerouted so the base version always runs on the main thread.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AutoMatchRemoteActivity_
    extends AutoMatchRemoteActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread calls.
     */
    private Handler mainHandler2 = new Handler(Looper.getMainLooper());

    // Runs the base implementation on the main thread.
    @Override
    public final void gotoExactMatchFailed() {
        // Posting always queues the call, even on the main thread, so the base method runs later
        // rather than before this returns.
        mainHandler2 .post(new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches the base method; a plain call would reach this
                // override and post again without end.
                AutoMatchRemoteActivity_.super.gotoExactMatchFailed();
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is swapped in while the base onCreate runs, and the previous
        // one is restored after it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, which fills the view fields.
        setContentView(com.assistant.icontrol.R.layout.layout_auto_match_controller);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before SDK 5 Back did not reach onBackPressed, so the first non-repeated press is
        // forwarded to it by hand.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each field is cast from the layout; an id missing from the layout leaves that field
        // null.
        btnMatchLeft = ((Button) hasViews.findViewById(com.assistant.icontrol.R.id.btn_auto_match_left));
        layoutAssistMatch = ((RelativeLayout) hasViews.findViewById(com.assistant.icontrol.R.id.rlayout_assist_match));
        layoutNotFoundRemote = ((RelativeLayout) hasViews.findViewById(com.assistant.icontrol.R.id.layout_notfound_romote));
        layoutAssistKey = ((RelativeLayout) hasViews.findViewById(com.assistant.icontrol.R.id.layout_assist_key));
        imgTestKeyPower = ((ImageView) hasViews.findViewById(com.assistant.icontrol.R.id.testKeyPower));
        btnMatchRight = ((Button) hasViews.findViewById(com.assistant.icontrol.R.id.btn_auto_match_right));
        txtNowDrive = ((TextView) hasViews.findViewById(com.assistant.icontrol.R.id.txtview_now_drive));
        layoutTestKey = ((RelativeLayout) hasViews.findViewById(com.assistant.icontrol.R.id.rlayout_test_key));
        txtInfo = ((TextView) hasViews.findViewById(com.assistant.icontrol.R.id.textInfo));
        txtAutoMatchNotice = ((TextView) hasViews.findViewById(com.assistant.icontrol.R.id.txtview_auto_match_notice));
        btnCancel = ((Button) hasViews.findViewById(com.assistant.icontrol.R.id.btn_cancel));
        btnConfirm = ((Button) hasViews.findViewById(com.assistant.icontrol.R.id.btn_confirm));
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so each layout change rebinds all twelve fields.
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
