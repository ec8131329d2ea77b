/*
 * Handles the confirm tap that AutoMatchStateRunnable set up. It switches the match screen to the
 * assist-key layout, resizes the power test key, puts the activity into DIY mode and rewires the
 * cancel button to AutoMatchOnceClickListener.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.RelativeLayout;

import com.assistant.icontrol.R;
import com.elnotra.util.ScreenAdapter;

final class AutoMatchRetryClickListener implements View.OnClickListener {

    final AutoMatchStateRunnable parent;

    AutoMatchRetryClickListener(AutoMatchStateRunnable parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        parent.activity.layoutAssistKey
                .setVisibility(View.VISIBLE);
        parent.activity.layoutNotFoundRemote
                .setVisibility(View.GONE);
        parent.activity.txtInfo.setVisibility(View.GONE);

        // The power key image is made square, six layout cells wide and six high, with the cell
        // size taken from ScreenAdapter.
        int cell_width = ScreenAdapter.getInstance(
                parent.activity).getLayoutCellWidth() * 6;
        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)parent.activity.imgTestKeyPower.getLayoutParams();
        params.width = cell_width;
        params.height = cell_width;
        parent.activity.imgTestKeyPower.setLayoutParams(params);


        parent.activity.setDiyMode();

        // Confirm is hidden, which leaves the relabelled cancel button to start the next single
        // match attempt.
        parent.activity.btnConfirm.setVisibility(View.GONE);
        parent.activity.btnCancel
                .setText(R.string.assist_cancel);
        parent.activity.btnCancel
                .setOnClickListener(new AutoMatchOnceClickListener(this));
    }
}
