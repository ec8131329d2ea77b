/*
 * Opens DiyStepOneActivity like the plain DIY button, and additionally forwards the scene id. It
 * copies three extras from RemotesLibActivity's launching intent, logs the brand JSON and finishes
 * the library screen so that it does not stay on the back stack.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.ixtetro.icontrol.util.Logger;

final class OpenDiyWithSceneListener extends BaseClickListener {

    final RemotesLibActivity activity;

    OpenDiyWithSceneListener(RemotesLibActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onViewClick(View view) {
        Intent intent = new Intent(activity, DiyStepOneActivity.class);
        // The scene id is forwarded as read, so it stays null when the library was opened without
        // one.
        intent.putExtra("intent_params_scene_id", activity.getIntent().getStringExtra("intent_params_scene_id"));
        intent.putExtra("intent_params_machine_type", activity.getIntent().getIntExtra("intent_params_machine_type", 0));
        intent.putExtra("intent_params_brand_json", activity.getIntent().getStringExtra("intent_params_brand_json"));
        Logger.info("RemotesLibActivity", "...........INTENT_PARAMS_BRAND_JSON = " + activity.getIntent().getStringExtra("intent_params_brand_json"));
        activity.startActivity(intent);
        activity.finish();
    }
}
