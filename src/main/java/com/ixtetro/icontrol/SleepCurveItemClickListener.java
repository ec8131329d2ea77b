/*
 * Marks the tapped row as the activity's selectedPosition and calls notifyDataSetChanged so
 * SleepCurveAdapter rebinds rows and moves the check image.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class SleepCurveItemClickListener implements View.OnClickListener {
    final SleepCurveAdapter adapter;
    final int position;

    SleepCurveItemClickListener(final SleepCurveAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        adapter.activity.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
