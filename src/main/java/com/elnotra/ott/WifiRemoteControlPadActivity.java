/*
 * Tablet Wi-Fi remote that shows the button control panel and the mouse pad at once, each in its
 * own container, committed in one transaction. If the client is not connected, it connects on a
 * background thread. reconnect starts a further background task.
 */
package com.elnotra.ott;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.util.Logger;

public class WifiRemoteControlPadActivity extends IControlBaseActivity {

    FragmentManager fragmentManager;
    WifiRemoteControlFragment controlFragment;
    WifiMouseControlFragment mouseFragment;
    /**
     * Time of the last back press that only showed the exit toast.
     */
    private long lastBackTime = 0;

    /**
     * Both fragments are always shown here, so only the checkbox state decides mouse mode.
     */
    public static boolean isMouseEnabled() {
        return WifiMouseControlFragment.isCheckBoxChecked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Log.e("VP", "REMT oncreate");

        setContentView(R.layout.remote_control_for_wifi_layout_pad);

        fragmentManager = getSupportFragmentManager();
        controlFragment = new WifiRemoteControlFragment();
        mouseFragment = new WifiMouseControlFragment();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_layout_control, controlFragment);
        transaction.replace(R.id.fragment_layout_mouse, mouseFragment);
        transaction.commit();

        OttClient controller = IControlApplication.getOttClient();
        if (controller != null && !controller.isConnected()) {
            new Thread(new ConnectPadTask(this, controller)).start();
        }
    }

    /**
     * Runs only after onCreate has created the fragments.
     */
    public final void reconnect() {
        if (controlFragment != null) {
            new Thread(new ReconnectPadTask(this)).start();
        }
    }

    @Override
    public void onBackPressed() {

        Logger.debug("BaseActivity", "Back button was pressed..");

        long now = System.currentTimeMillis();

        // A press 2000 ms or more after the last one only warns. A quicker second press stops
        // services, writes sceneisfirstuse, persists the selection and finishes.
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
