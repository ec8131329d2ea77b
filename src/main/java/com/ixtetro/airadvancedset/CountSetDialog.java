/*
 * Shows a wheel from 00 to 99. OK stores the pick as both the total and the remaining number of
 * rounds and shows it, while cancel unchecks the activity's count box.
 */
package com.ixtetro.airadvancedset;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.assistant.icontrol.R;
import com.elnotra.util.UserManager;
import com.elnotra.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks how many rounds of the list to send, 0 to 99; 0 unchecks the count box.
 */
final class CountSetDialog extends Dialog {
	final AIRAdvanceSetActivity owner;

	CountSetDialog(AIRAdvanceSetActivity owner, Context context) {
		super(context, R.style.Camera_Select_Dialog);
		this.owner = owner;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_camera_count);
		final PickerView countPicker = (PickerView) findViewById(R.id.ge);
		List<String> list = new ArrayList<String>();
		// Labels are two digits, so parseInt on OK gives back the number: "07" gives 7.
		for (int i = 0; i <= 99; i++) {
			list.add(AdvanceTimeFormatter.getInstance().formatTime(i));
		}
		countPicker.setData(list);
		countPicker.setSelected(0);
		((Button) findViewById(R.id.btn_ok1)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int count = Integer.parseInt(countPicker.getSelectedText());
				UserManager.setCount(owner.sceneId, count);
				// Remaining starts equal to the total, and StartClickListener resets it again when
				// a run starts.
				UserManager.setRemainingCount(owner.sceneId, count);
				owner.countView.setText(AdvanceTimeFormatter.formatCount(count));
				// Picking 00 leaves no rounds, so the box is unchecked, although 0 is still
				// stored.
				if (count == 0) {
					owner.countCheckBox.setChecked(false);
				}
				dismiss();
			}
		});
		((Button) findViewById(R.id.btn_no2)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel leaves the stored count unchanged and only unchecks the box.
				owner.countCheckBox.setChecked(false);
				dismiss();
			}
		});
	}
}
