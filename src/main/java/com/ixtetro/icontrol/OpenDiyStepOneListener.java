/*
 * Opens DiyStepOneActivity from the remotes library. It hands over the machine type and brand JSON
 * that this screen itself was started with, then closes the library screen.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.ixtetro.icontrol.util.Logger;

final class OpenDiyStepOneListener extends BaseClickListener {
    final RemotesLibActivity activity;

    OpenDiyStepOneListener(RemotesLibActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onViewClick(View view) {
        Intent intent = new Intent(activity, DiyStepOneActivity.class);
        // A missing machine type extra is forwarded as 0, and a missing brand JSON is forwarded as
        // null. Both are read fresh from the library's own intent.
        intent.putExtra("intent_params_machine_type", activity.getIntent().getIntExtra("intent_params_machine_type", 0));
        intent.putExtra("intent_params_brand_json", activity.getIntent().getStringExtra("intent_params_brand_json"));
        Logger.info("RemotesLibActivity", "...........INTENT_PARAMS_BRAND_JSON = " + activity.getIntent().getStringExtra("intent_params_brand_json"));
        activity.startActivity(intent);
        activity.finish();
    }
}
