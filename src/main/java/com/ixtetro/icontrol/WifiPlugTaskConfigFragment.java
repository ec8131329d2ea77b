/*
 * Screen for editing one periodic power-on/power-off task of a WiFi plug. Each time row has a
 * toggle and a tap target: the toggle listeners enable or disable the row and clear its time, and
 * the row listeners open a time picker whose TimePickedCallback writes into the activity's
 * periodicTask and posts a label update. Both toggle changes and picked times end in
 * updateOkButtonState, and the OK button's TaskSaveClickListener saves the plug. The fragment
 * reads and writes state held on the activity: periodicTask, wifiPlug, timeFormat and handler.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.assistant.icontrol.R;
import com.elnotra.view.TimeSelectDialog;
import com.ixtetro.icontrol.util.Logger;

public final class WifiPlugTaskConfigFragment extends Fragment {
 
	/**
	 * 开机时间单元布局
	 */
	View powerOnLayout;
	/**
	 * 关机时间单元布局
	 */
	View powerOffLayout;
	
	TextView powerOnTimeText;
	TextView powerOffTimeText;
	TextView periodText;
	Button okButton;
	ToggleButton powerOffToggle;
	ToggleButton powerOnToggle;
	
	/**
	 * Set by the package constructor or by onAttach; the public no-argument constructor leaves it
	 * null until the fragment is attached to a WifiPlugTimerTaskActivity.
	 */
	WifiPlugTimerTaskActivity activity;

	public WifiPlugTaskConfigFragment() {
		super();
	}

	WifiPlugTaskConfigFragment(WifiPlugTimerTaskActivity parentActivity) {
		super();
	    this.activity = parentActivity;
	}

	/**
	 * OK is enabled only when at least one toggle is on and at least one time is set. For example,
	 * power-on checked with only an off time set still enables it, while both toggles off disables
	 * it whatever the times are.
	 */
	final void updateOkButtonState(){
		if(powerOnToggle.isChecked() || powerOffToggle.isChecked()){
			if(activity.periodicTask.getOn_time() == null && activity.periodicTask.getOff_time() == null){
				okButton.setEnabled(false);
			}else{
				okButton.setEnabled(true);
			}
		}else{
			okButton.setEnabled(false);
		}
	}
	
	/**
	 * The picker reports through a new TimePickedCallback that carries onTime, which is true for
	 * the power-on time and false for the power-off time.
	 */
	public final void pickTime(boolean onTime) {
		TimeSelectDialog datePicker = new TimeSelectDialog(getActivity(), new TimePickedCallback(this, onTime));
		datePicker.show();
		datePicker.initTimePicker();
    }
	
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host of any other type keeps whatever activity was passed to the constructor.
		if (activity instanceof WifiPlugTimerTaskActivity) {
			this.activity = (WifiPlugTimerTaskActivity) activity;
		}
		Logger.debug(WifiPlugTimerTaskActivity.TAG, "onAttach.................activity = " + activity);
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.debug(WifiPlugTimerTaskActivity.TAG, "onCreateView................................container = "+container);
		
		final View view = inflater.inflate(R.layout.fragment_wifiplug_timer_task_config, container, false);
		powerOnLayout = view.findViewById(R.id.rlayout_poweron_time);
		powerOffLayout = view.findViewById(R.id.rlayout_poweroff_time);
		powerOnTimeText = (TextView)view.findViewById(R.id.txtview_poweron_time);
		powerOffTimeText = (TextView)view.findViewById(R.id.txtview_poweroff_time);
		periodText = (TextView)view.findViewById(R.id.txtview_period);
		powerOnToggle = (ToggleButton)view.findViewById(R.id.togglebtn_poweron_enable);
		powerOffToggle = (ToggleButton)view.findViewById(R.id.togglebtn_poweroff_enable);
		okButton = (Button)view.findViewById(R.id.btn_config_task_ok);
		
		// Rows start disabled when their toggle is off, which matches what the toggle listeners do
		// on later changes.
		if(powerOnToggle.isChecked() == false){
			powerOnLayout.setEnabled(false);
		}
		
		if(powerOffToggle.isChecked() == false){
			powerOffLayout.setEnabled(false);
		}
		
		powerOnLayout.setOnClickListener(new PowerOnTimeClickListener(this));
		powerOffLayout.setOnClickListener(new PowerOffTimeClickListener(this));
		
		powerOnToggle.setOnCheckedChangeListener(new PowerOnToggleListener(this));
		
		powerOffToggle.setOnCheckedChangeListener(new PowerOffToggleListener(this));
		
		okButton.setOnClickListener(new TaskSaveClickListener(this));
		
		return view;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}
}
