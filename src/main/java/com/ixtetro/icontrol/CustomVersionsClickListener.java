/*
 * Handles a click by opening the activity for more custom versions and then dismissing the dialog
 * this listener was built for.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.entity.DialogBuilder;

final class CustomVersionsClickListener extends BaseClickListener {
    final BaseRemoteActivity activity;
    final DialogBuilder dialog;

    CustomVersionsClickListener(BaseRemoteActivity activity2, DialogBuilder builder) {
        this.activity = activity2;
        this.dialog = builder;
    }

    @Override
    public final void onViewClick(View view) {
        this.activity.startActivity(new Intent(this.activity, MoreCustomVersionsActivity_.class));
        // The dialog is dismissed after the new activity is started.
        this.dialog.dismiss();
    }
}
