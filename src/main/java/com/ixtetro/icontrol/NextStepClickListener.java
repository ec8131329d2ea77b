/*
 * Moves from DIY step one to step two once a machine type is chosen; otherwise it only shows a
 * notice. The scene id, the incoming machine type and the brand JSON are copied from the incoming
 * intent. The chosen type, the selected position, the model id and the create flags are added to
 * the new intent.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.ixtetro.icontrol.util.Logger;

// next
final class NextStepClickListener extends BaseClickListener {
	NextStepClickListener(DiyStepOneActivity activity) {
		this.activity = activity;
	}

	final DiyStepOneActivity activity;

	@Override
	public final void onViewClick(View v) {
		if (activity.machineType == null) {
			Toast.makeText(activity, R.string.DiyStepOneActivity_notice_havnt_select_machine_type, Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(activity, DiyStepTwoActivity.class);

			intent.putExtra("intent_params_scene_id", activity.getIntent().getStringExtra("intent_params_scene_id"));
			// This is the incoming intent's machine type, which defaults to 0; the spinner choice
			// travels separately under machineType.
			intent.putExtra("intent_params_machine_type", activity.getIntent().getIntExtra("intent_params_machine_type", 0));
			Logger.warn("BaseActivity", "...........INTENT_PARAMS_BRAND_JSON = " + activity.getIntent().getStringExtra("intent_params_brand_json"));

			intent.putExtra("intent_params_brand_json", activity.getIntent().getStringExtra("intent_params_brand_json"));

			intent.putExtra("machineType", activity.machineType.value());
			// ctrRate carries the activity's selectedPosition field unchanged.
			intent.putExtra("ctrRate", activity.selectedPosition);
			intent.putExtra("operate", "create");
			intent.putExtra("ISNEWDIY", true);

			intent.putExtra("select_model_id", activity.tagName);

			activity.startActivity(intent);
		}
	}
}
