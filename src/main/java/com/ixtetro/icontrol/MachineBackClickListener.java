package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Back button: behaves like the Back key, so edit mode is left first.
 */
final class MachineBackClickListener extends BaseClickListener {
    final MachineActivity activity;

    MachineBackClickListener(MachineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        activity.onBackPressed();
    }
}
