/*
 * Stores the id of the model chosen in the DIY step one model spinner as the activity's tagName,
 * which NextStepClickListener sends on as select_model_id. The position indexes the models list
 * directly, so that list must follow the spinner's item order.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.remote.ModelEntity;

import java.util.List;

final class ModelSelectedListener implements AdapterView.OnItemSelectedListener {
	ModelSelectedListener(DiyStepOneActivity activity, List modelEntities) {
		this.activity = activity;
		this.models = modelEntities;
	}

	final DiyStepOneActivity activity;
	final List models;

	@Override
	public final void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
		ModelEntity model = (ModelEntity) models.get(position);
		activity.tagName = model.getId();
		Logger.verbose("BaseActivity", "DiyStepOne.........select_model_id=" + activity.tagName);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterview) {
	}
}
