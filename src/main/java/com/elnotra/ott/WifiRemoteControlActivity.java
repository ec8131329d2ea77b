/*
 * Wi-Fi remote screen that shows one of two fragments, the button control panel or the mouse pad,
 * in a single container. switchPage swaps them and records the page in a static field, which
 * isMouseMode reads without an instance. onCreate starts on the control panel. If the client is
 * not connected, onCreate checks the connection on a background thread.
 */
package com.elnotra.ott;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.util.Logger;

public class WifiRemoteControlActivity extends IControlBaseActivity {

    FragmentManager fragmentManager;
    WifiRemoteControlFragment controlFragment;
    WifiMouseControlFragment mouseFragment;
    /**
     * Static, so it outlives the activity; onCreate resets it to 0 to match the fragment it shows.
     */
    private static int currentPage = 0;

    private long lastBackTime = 0;

    public final void switchPage(int page) {
        // Asking for the current page does nothing, which avoids a needless fragment replace.
        if (page != currentPage) {
            Fragment targetFrag;
            switch (page) {
                case 0:
                    targetFrag = controlFragment;
                    break;
                case 1:
                    targetFrag = mouseFragment;
                    break;
                // Unknown page numbers show the control panel, while currentPage still records the
                // given number.
                default:
                    targetFrag = controlFragment;
            }
            fragmentManager.beginTransaction().replace(R.id.fragment_layout, targetFrag).commit();
            currentPage = page;
        }
    }

    public static boolean isMouseMode() {
        // True only while the mouse page is shown and its checkbox is checked.
        return currentPage == 1 && WifiMouseControlFragment.isCheckBoxChecked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Log.e("VP", "REMT oncreate");

        setContentView(R.layout.remote_control_for_wifi_layout);

        fragmentManager = getSupportFragmentManager();
        controlFragment = new WifiRemoteControlFragment();
        mouseFragment = new WifiMouseControlFragment();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_layout, controlFragment);
        transaction.commit();
        currentPage = 0;

        OttClient controller = IControlApplication.getOttClient();
        if (controller != null && !controller.isConnected()) {
            new Thread(new AdbCheckTask(this, controller)).start();
        }
    }

    /**
     * Refreshes the control panel on a background thread once onCreate has created the fragments.
     */
    public final void reconnect() {
        if (controlFragment != null) {
            new Thread(new ControlPanelRefreshTask(this)).start();
        }
    }

    @Override
    public void onBackPressed() {

        Logger.debug("BaseActivity", "Back button was pressed..");

        long now = System.currentTimeMillis();

        // Same two-press exit as the main screen. A press within 2000 ms of the last saves the
        // scene flag, releases resources and finishes.
        if (now - lastBackTime >= 2000) {
            Toast.makeText(getApplicationContext(), R.string.notice_more_one_back_press_to_exit, Toast.LENGTH_SHORT).show();
            lastBackTime = now;
        } else if (app != null) {
            app.stopServices();
            if (configLoader != null) {
                configLoader.setAutoSync(false);
            }
            SharedPreferences.Editor editor = getSharedPreferences("users_scene", MODE_PRIVATE).edit();
            editor.putBoolean("sceneisfirstuse", true);
            editor.commit();
            app.releaseResources();
            IControlApplication.persistSelection();
            finish();
            app = null;
        }
    }

    @Override
    protected final void initViews() {
    }
}
