package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.util.UserManager;

final class OpenMachineTypeSelectListener extends BaseClickListener {
    final RemotesLibActivity activity;

    OpenMachineTypeSelectListener(RemotesLibActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onViewClick(View view) {
        // Closes with RESULT_CANCELED when a MachineTypeSelectActivity instance exists or the
        // launch type is non-zero. Only otherwise does it start the machine type picker, passing
        // the scene id.
        if (MachineTypeSelectActivity.instance == null) {
            if (UserManager.getInstance().getLaunchType() != 0) {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            }
            Intent intent = new Intent(activity, MachineTypeSelectActivity.class);
            intent.putExtra("intent_params_scene_id", activity.getIntent().getStringExtra("intent_params_scene_id"));
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
