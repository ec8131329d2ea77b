/*
 * Click handler that closes the AddKeyActivity_ it was built with, first setting result code 10001
 * so the activity that started it receives that code.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class AddKeyActivityFinishClick implements View.OnClickListener {

    final AddKeyActivity_ activity;

    AddKeyActivityFinishClick(AddKeyActivity_ parent) {
        super();
        this.activity = parent;
    }

    @Override
    public final void onClick(View view) {
    	activity.setResult(10001);
        activity.finish();
    }
}
