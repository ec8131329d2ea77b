/*
 * Handles a tap on the brand list by reading the chosen BrandInfo from the activity's BrandAdapter
 * and taking one of three paths. If the activity holds a positive request value, the brand goes
 * back to the caller as JSON in a result and the screen closes. Otherwise the air conditioner,
 * other, IR switch and camera types go to automatic matching. The remaining types go to physical
 * or exact matching, depending on the match way in the incoming intent. Both forward paths copy
 * the launch type, room number, scene id and add flags from the incoming intent.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.elnotra.view.BrandAdapter;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.remote.BrandInfo;
import com.ixtetro.icontrol.entity.remote.RemoteType;

// select brand
final class BrandItemClickListener implements AdapterView.OnItemClickListener {

	BrandItemClickListener(BrandSelectActivity activity) {
		this.activity = activity;
	}

	final BrandSelectActivity activity;

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BrandAdapter brandAdapter = ((BrandAdapter) activity.brandListView.getAdapter());
		BrandInfo _brand = brandAdapter.getItem(position);

		// A positive request value returns the brand under result code 20110 instead of starting a
		// matching flow.
		if (activity.request > 0) {
			Intent intent = new Intent();
			intent.putExtra("intent_params_key_brand_json", JSON.toJSONString(_brand));

			activity.setResult(20110, intent);

			activity.finish();
		} else if (activity.machineType == RemoteType.air_conditioner || activity.machineType == RemoteType.other
				|| activity.machineType == RemoteType.ir_switch || activity.machineType == RemoteType.camera) {
			Intent intent = new Intent(activity, AutoMatchRemoteActivity_.class);

			// Only the air conditioner case carries the two plug flags.
			if (activity.machineType == RemoteType.air_conditioner) {
				intent.putExtra("intent_params_add_ac_for_plug", activity.addAcForPlug);
				intent.putExtra("intent_params_add_ac_for_plug_only", activity.addAcForPlugOnly);
			}

			intent.putExtra("intent_params_add_remote_for_standard", activity.addRemoteForStandard);
			// Missing launch type or room number extras are forwarded as -1.
			intent.putExtra("intent_bundle_key_lounch_type", activity.getIntent().getIntExtra("intent_bundle_key_lounch_type", -1));
			intent.putExtra("intent_params_machine_type", activity.machineType.value());
			intent.putExtra("com.ixtetro.icontrol.bundle_data_room_number", activity.getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1));
			Logger.debug("BaseActivity", "listview_brand_select............onItemClick........selected_machinetype = " + activity.machineType);
			String sceneId = activity.getIntent().getStringExtra("intent_params_scene_id");
			Logger.error("BaseActivity", "listview_brand_select..........onItemClick.............要添加到的场景id = " + sceneId);
			intent.putExtra("intent_params_scene_id", sceneId);

			// These null checks run after the extras are filled, so a missing brand drops the
			// prepared intent without starting anything.
			if (activity.brandListView.getAdapter() == null || _brand == null) {
				return;
			}

			intent.putExtra("intent_params_brand_json", JSON.toJSONString(_brand));

			// For this one fixed brand number, the adapter's list of other brand numbers is
			// attached as well.
			if (_brand.getBrand_number().equals("00000000000000000000000000000000")) {
				intent.putStringArrayListExtra("intent_params_other_brand_numbers", brandAdapter.getOtherBrandNumbers());
			}

			Logger.info("BaseActivity", "brand_select....brand = " + _brand);
			activity.startActivity(intent);
		} else {
			Intent intent;
			// Match way defaults to 2 when the extra is absent. Only 4 selects the physical remote
			// screen; every other value selects the exact match screen.
			int match_way = activity.getIntent().getIntExtra("intent_params_match_way", 2);
			Logger.error("BaseActivity", "listview_brand_select........@@@@@@@@@@@@@....onItemClick......match_way = " + match_way);

			if (match_way == 4)
				intent = new Intent(activity, PhysicalRemoteMatchActivity_.class);
			else
				intent = new Intent(activity, ExactMatchRemoteActivity_.class);

			intent.putExtra("intent_params_add_remote_for_standard", activity.addRemoteForStandard);
			intent.putExtra("intent_bundle_key_lounch_type", activity.getIntent().getIntExtra("intent_bundle_key_lounch_type", -1));
			intent.putExtra("intent_params_machine_type", activity.machineType.value());
			intent.putExtra("com.ixtetro.icontrol.bundle_data_room_number", activity.getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1));
			Logger.debug("BaseActivity", "listview_brand_select............onItemClick........selected_machinetype = " + activity.machineType);
			String sceneId = activity.getIntent().getStringExtra("intent_params_scene_id");
			Logger.error("BaseActivity", "listview_brand_select..........onItemClick.............要添加到的场景id = " + sceneId);
			intent.putExtra("intent_params_scene_id", sceneId);

			// Same late null check as the automatic path, so nothing starts without a brand.
			if (activity.brandListView.getAdapter() == null || _brand == null) {
				return;
			}

			intent.putExtra("intent_params_brand_json", JSON.toJSONString(_brand));

			if (_brand.getBrand_number().equals("00000000000000000000000000000000")) {
				intent.putStringArrayListExtra("intent_params_other_brand_numbers", brandAdapter.getOtherBrandNumbers());
			}

			Logger.info("BaseActivity", "brand_select....brand = " + _brand);
			activity.startActivity(intent);
		}
	}
}
