/*
 * Click handler that passes the tap straight to onFinishClick on the AddKeyActivity_ it was built
 * with; the clicked view itself is not used.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class AddKeyActivityOkClick implements View.OnClickListener {

    final AddKeyActivity_ activity;

    AddKeyActivityOkClick(AddKeyActivity_ parent) {
        super();
        this.activity = parent;
    }

    @Override
    public final void onClick(View view) {
        activity.onFinishClick();
    }
}
