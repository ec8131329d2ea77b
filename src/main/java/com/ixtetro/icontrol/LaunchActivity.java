/*
 * Parses the launch extras, asks DeviceManager to check devices and loads the user, then starts
 * one next screen and finishes itself. A logged-out user goes to WelcomeActivity. A logged-in user
 * goes to WelcomeActivity when wifi plugs are cached or OTT remotes are present, and to
 * RemoteGuidActivity otherwise.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elnotra.app.LaunchParamParser;
import com.elnotra.dev.DeviceManager;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.ottremote.OttWifiRemoteUtils;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

/**
 * 入口的Activity
 */
public class LaunchActivity extends Activity {

    private static final String TAG = LaunchActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LaunchParamParser.parse(getIntent().getExtras());

        DeviceManager.getInstance().sendCheckDevsRequest(LaunchActivity.class);
        UserManager.load();
        if (UserManager.isLoggedIn()) {
            // Taken only when plugs are cached and the saved showing flag is already true. Saving
            // true again leaves the flag unchanged.
            if (WifiPlugOperatorImpl.getInstance(this).hasCachedWifiPlugs() && RemoteActivityMenuFragment.loadWifiPlugShowing())
            {
                RemoteActivityMenuFragment.saveWifiPlugShowing(true);
                Intent intent = new Intent(LaunchActivity.this, WelcomeActivity.class);
                startActivity(intent);
            } else if(OttWifiRemoteUtils.getCurrentOttRemotes() != null){
                Intent intent = new Intent(LaunchActivity.this,	WelcomeActivity.class);
                startActivity(intent);
            } else if (WifiPlugOperatorImpl.getInstance(this).hasCachedWifiPlugs())
            {
                // Reached when plugs are cached but the showing flag was false and there are no
                // OTT remotes. The flag is switched on here, so a later launch with the same
                // cached plugs takes the first branch.
                RemoteActivityMenuFragment.saveWifiPlugShowing(true);
                Intent intent = new Intent(LaunchActivity.this,
                        WelcomeActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(LaunchActivity.this, RemoteGuidActivity.class);
                // This boolean extra is set only on the path to RemoteGuidActivity.
                intent.putExtra("intent_params_launch", true);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(LaunchActivity.this, WelcomeActivity.class);
            startActivity(intent);
        }

        // Finishing after startActivity takes this screen off the back stack, so back from the
        // next screen does not return here.
        finish();
    }
}
