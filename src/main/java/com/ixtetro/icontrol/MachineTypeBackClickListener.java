package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Back button: reports RESULT_CANCELED to the caller, then finishes the activity.
 */
final class MachineTypeBackClickListener extends BaseClickListener {
    final MachineTypeSelectActivity activity;

    MachineTypeBackClickListener(MachineTypeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        activity.setResult(MachineTypeSelectActivity.RESULT_CANCELED);
        activity.finish();
    }
}
