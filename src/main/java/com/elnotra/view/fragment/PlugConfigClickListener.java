/*
 * Handles the configure button. It requires Wi-Fi to be on and a password to be typed, and shows a
 * toast for either failure. When both hold, it switches the fragment to its configuring state and
 * starts configuration with the trimmed network name and password.
 */
package com.elnotra.view.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.ixtetro.wifi.WifiUtil;

final class PlugConfigClickListener implements View.OnClickListener {
    final WifiPlugLoginFragment fragment;

    PlugConfigClickListener(WifiPlugLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        Log.e("点击配置", "点击配置按钮");
        if (!WifiUtil.isWifiEnabled()) {
            Toast.makeText(fragment.getActivity(), R.string.wifi_not_connect, Toast.LENGTH_SHORT).show();
        } else {
            final String deviceName = fragment.configNameInput.getText().toString().trim();
            final String devicePwd = fragment.configPasswordInput.getText().toString().trim();
            // Only the password is checked; an empty network name is passed on.
            if (devicePwd == null || devicePwd.equals("")) {
                Toast.makeText(fragment.getActivity(), R.string.plug_config_err, Toast.LENGTH_SHORT).show();
            } else {
                Log.e("点击配置", "点击配置按钮");
                fragment.showConfiguringState();
                WifiPlugLoginFragment.startPlugConfig(fragment, deviceName, devicePwd);
            }
        }
    }
}
