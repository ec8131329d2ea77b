/*
 * Handles a click by opening MoreActivity from the remote activity.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

final class MoreClickListener implements View.OnClickListener {
    final BaseRemoteActivity activity;

    MoreClickListener(BaseRemoteActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, MoreActivity.class));
    }
}
