/*
 * Resets the auto-match screen to the assist-match step and wires its two buttons. It keeps the
 * activity and the match direction value, which later listeners read through their parent field.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class AutoMatchStateRunnable implements Runnable {

    final AutoMatchRemoteActivity activity;

    final int state;

    AutoMatchStateRunnable(AutoMatchRemoteActivity activity, int state) {
        super();
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final void run() {
    	activity.btnConfirm.setVisibility(View.VISIBLE);
		activity.btnCancel.setVisibility(View.VISIBLE);
		activity.layoutTestKey.setVisibility(View.GONE);
		activity.layoutAssistMatch
				.setVisibility(View.VISIBLE);
		activity.layoutAssistKey.setVisibility(View.GONE);
		activity.layoutNotFoundRemote.setVisibility(View.GONE);
		activity.txtInfo.setVisibility(View.VISIBLE);

        // Confirm leads into the retry flow and cancel to AutoMatchNextClickListener; each one
        // receives this runnable as its parent.
        activity.btnConfirm.setOnClickListener(new AutoMatchRetryClickListener(this));
        activity.btnCancel.setOnClickListener(new AutoMatchNextClickListener(this));

	}
}
