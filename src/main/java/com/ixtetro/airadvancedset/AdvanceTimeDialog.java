/*
 * Shows an hour wheel from 0 to 5 and a minute wheel from 0 to 59 on a reused layout. OK hands
 * both wheels to IntervalConfirmListener, and cancel unchecks the activity's interval box. The
 * dialog holds its owning activity so both buttons can reach its views.
 */
package com.ixtetro.airadvancedset;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the interval between two sends as hours (0 to 5) and minutes (0 to 59).
 */
final class AdvanceTimeDialog extends Dialog {
	final AIRAdvanceSetActivity owner;

	AdvanceTimeDialog(AIRAdvanceSetActivity owner, Context context) {
		super(context, R.style.Camera_Select_Dialog);
		this.owner = owner;
	}

	/**
	 * Builds two-digit labels from 0 to max inclusive, so range(5) gives the six labels "00" to
	 * "05".
	 */
	private static List<String> range(int max) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i <= max; i++) {
			list.add(AdvanceTimeFormatter.getInstance().formatTime(i));
		}
		return list;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_time_select);
		PickerView hourPicker = (PickerView) findViewById(R.id.jy);
		hourPicker.setData(range(5));
		// Each wheel opens at 00.
		hourPicker.setSelected(0);
		PickerView minutePicker = (PickerView) findViewById(R.id.miao);
		minutePicker.setData(range(59));
		minutePicker.setSelected(0);
		// The layout is the camera's, whose wheels are minutes and seconds.
		((TextView) findViewById(R.id.time_select_minutes)).setText(R.string.time_select_hours);
		((TextView) findViewById(R.id.time_select_second)).setText(R.string.time_select_minutes);
		((Button) findViewById(R.id.btn_ok)).setOnClickListener(new IntervalConfirmListener(this, hourPicker, minutePicker));
		((Button) findViewById(R.id.btn_no)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel unchecks the interval box so it does not stay checked without a chosen
				// interval.
				owner.intervalCheckBox.setChecked(false);
				dismiss();
			}
		});
	}
}
