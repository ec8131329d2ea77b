package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.assistant.icontrol.R;
import com.elnotra.view.fragment.WifiDeviceProbeFragment;

public class WifiDeviceProbeActivity extends IControlBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvitiy_wifi_device_probe);
        // A new fragment is added only on a fresh start; a restored fragment is kept as it is.
        if (savedInstanceState == null) {
            WifiDeviceProbeFragment fragment = new WifiDeviceProbeFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fr_container, fragment);
            ft.commit();
        }
    }

    @Override
    protected final void initViews() {

    }
}
