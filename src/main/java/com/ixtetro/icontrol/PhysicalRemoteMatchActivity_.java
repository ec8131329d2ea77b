/*
 * Binds the exact-match screen's views and confirm-button listeners onto
 * PhysicalRemoteMatchActivity once a content view is set. onCreate installs this class's own
 * notifier and registers the activity with it around the parent's onCreate, then sets the match
 * layout. Each setContentView override then fires that notifier, which calls onViewChanged to fill
 * the parent's view fields from the layout. showTitle is moved onto the main thread through a
 * Handler of its own.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.view.WaterWave;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhysicalRemoteMatchActivity_
		extends PhysicalRemoteMatchActivity
		implements HasViews, OnViewChangedListener
{
	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so showTitle may be called from any thread; the parent's showTitle
	 * then runs later on the UI thread, not before showTitle returns.
	 */
	private Handler uiHandler2 = new Handler(Looper.getMainLooper());

	// Runs the parent's showTitle on the main thread
	public final void showTitle()
	{
		uiHandler2.post(new Runnable() {
			@Override
			public void run() {
				// The qualified super call reaches the parent's showTitle; an unqualified call
				// would re-enter this override and post again without end.
				PhysicalRemoteMatchActivity_.super.showTitle();
			}
		});
	}

	public final void onCreate(Bundle paramBundle)
	{
		// The current notifier is swapped for this activity's own and restored afterwards, so
		// registerOnViewChangedListener adds the activity to viewChangedNotifier_ only. Later
		// setContentView calls still reach onViewChanged through that field.
		OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(paramBundle);
		OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
		setContentView(com.assistant.icontrol.R.layout.layout_exact_match_remote);
	}

	public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
	{
		// Below SDK level 5, a first press of key code 4 (the Back key) with no repeat is routed
		// to onBackPressed; the event is still passed to the parent afterwards.
		if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(paramInt, paramKeyEvent);
	}

	public final void onViewChanged(HasViews paramHasViews)
	{
		this.noButton = ((Button)paramHasViews.findViewById(com.assistant.icontrol.R.id.btn_exact_match_confirm_code_no));
		this.undoButton = ((Button)paramHasViews.findViewById(com.assistant.icontrol.R.id.btn_exact_match_undo));
		this.leftButton = ((RelativeLayout)paramHasViews.findViewById(com.assistant.icontrol.R.id.rlayout_left_btn));
		this.confirmButton = ((Button)paramHasViews.findViewById(com.assistant.icontrol.R.id.btn_confirm));
		this.notFoundLayout = ((RelativeLayout)paramHasViews.findViewById(com.assistant.icontrol.R.id.layout_notfound_romote));
		this.sendingFlag = ((ImageView)paramHasViews.findViewById(com.assistant.icontrol.R.id.imgview_sending_flag));
		this.testKeyLayout = ((RelativeLayout)paramHasViews.findViewById(com.assistant.icontrol.R.id.rlayout_test_key));
		this.assistKeyLayout = ((RelativeLayout)paramHasViews.findViewById(com.assistant.icontrol.R.id.layout_assist_key));
		this.powerWave = ((WaterWave)paramHasViews.findViewById(com.assistant.icontrol.R.id.testKeyPower));
		this.nowDriveView = ((TextView)paramHasViews.findViewById(com.assistant.icontrol.R.id.txtview_now_drive));
		this.netDisableNotice = ((TextView)paramHasViews.findViewById(com.assistant.icontrol.R.id.txtview_net_disable_notice));
		this.stateGrid = ((GridView)paramHasViews.findViewById(com.assistant.icontrol.R.id.gridview_exact_match_state));
		this.cancelButton = ((Button)paramHasViews.findViewById(com.assistant.icontrol.R.id.btn_cancel));
		this.rightButton = ((ImageButton)paramHasViews.findViewById(com.assistant.icontrol.R.id.imgbtn_right));
		this.infoText = ((TextView)paramHasViews.findViewById(com.assistant.icontrol.R.id.textInfo));
		this.helpButton = ((ImageButton)paramHasViews.findViewById(com.assistant.icontrol.R.id.imgbtn_help));
		this.noticeView = ((TextView)paramHasViews.findViewById(com.assistant.icontrol.R.id.txtview_exact_match_notice));
		this.assistLayout = ((RelativeLayout)paramHasViews.findViewById(com.assistant.icontrol.R.id.rlayout_assist_match));
		this.titleView = ((TextView)paramHasViews.findViewById(com.assistant.icontrol.R.id.txtview_title));
		this.confirmButtonsLayout = paramHasViews.findViewById(com.assistant.icontrol.R.id.rlayout_exact_match_confirm_btns);
		this.yesButton = ((Button)paramHasViews.findViewById(com.assistant.icontrol.R.id.btn_exact_match_confirm_code_yes));
		// confirmYesButton and confirmNoButton point at the same Button objects as yesButton and
		// noButton.
		this.confirmYesButton = this.yesButton;
		this.confirmNoButton = this.noButton;
		// The buttons are looked up again and null-checked, so a layout without them is left
		// without these listeners instead of failing.
		View noView = paramHasViews.findViewById(com.assistant.icontrol.R.id.btn_exact_match_confirm_code_no);
		if (noView != null) {
			noView.setOnClickListener(new DisableOnClickListener(this));
		}
		View yesView = paramHasViews.findViewById(com.assistant.icontrol.R.id.btn_exact_match_confirm_code_yes);
		if (yesView != null) {
			yesView.setOnClickListener(new EnableOnClickListener(this));
		}
	}

	/**
	 * The back button closes the screen with RESULT_CANCELED.
	 */
	@Override
	protected final void initViews()
	{
		super.initViews();
		this.leftButton.setOnClickListener(new CloseActivityOnClickListener(this));
	}

	public final void setContentView(int paramInt)
	{
		super.setContentView(paramInt);
		// Notifying only after the parent has set the layout lets onViewChanged find the views;
		// earlier, findViewById would return null.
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
