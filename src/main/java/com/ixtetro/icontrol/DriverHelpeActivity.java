/*
 * Shows the built-in device driver help page with a left button handled by
 * LeftButtonClickListener, and does nothing when the base class marks the activity as finishing.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;

import com.ixtetro.icontrol.util.Logger;

public class DriverHelpeActivity extends IControlBaseActivity
{
    protected final void initViews()
    {
    }

    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        Logger.debug("BaseActivity", "DriverHelpeActivity......onCreate.....");
        if (this.finishing)
            return;

        setContentView(com.assistant.icontrol.R.layout.activity_build_in_device_driver_helpe);
        findViewById(com.assistant.icontrol.R.id.rlayout_left_btn).setOnClickListener(new LeftButtonClickListener(this));
    }

    protected void onDestroy()
    {
        super.onDestroy();
    }

    protected void onStart()
    {
        super.onStart();
        // This repeats the onCreate check, so refreshState runs only for an activity that got its
        // layout there.
        if (this.finishing)
            return;
        refreshState();
    }
}
