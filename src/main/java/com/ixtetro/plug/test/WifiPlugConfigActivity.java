/*
 * onCreate builds the screen with the network fields hidden and starts a thread for run. The
 * search result arrives in onResult(int, List), is posted to the UI thread and is shown by
 * showPlugs. The Config button reads the fields, and a worker thread calls configurePlug for
 * selectedPlug. That call's answer arrives in onResult(int, PlugWifiDevice) and reaches the UI
 * thread as a toast.
 */
package com.ixtetro.plug.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.iot.api.PlugConfigCallback;
import com.iot.api.PlugScanCallback;
import com.ixtetro.plug.comm.PlugWifiConfigurator;
import com.ixtetro.plug.data.PlugWifiDevice;

import java.util.List;

/**
 * Plug SDK test screen: searches the plugs on the network, and puts the chosen one on the network
 * whose name and password are entered.
 */
public class WifiPlugConfigActivity extends Activity implements Runnable, View.OnClickListener, PlugScanCallback, PlugConfigCallback {

    /**
     * Must be set before Config is pressed, since configure reads its mac and ssid.
     */
    PlugWifiDevice selectedPlug;
    LinearLayout configLayout;
    private PlugListAdapter adapter;
    private PlugWifiConfigurator configurator;
    private EditText ssidEdit;
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configurator = new PlugWifiConfigurator(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        configLayout = new LinearLayout(this);
        configLayout.setOrientation(LinearLayout.VERTICAL);
        configLayout.setVisibility(View.GONE);
        ssidEdit = new EditText(this);
        passwordEdit = new EditText(this);
        Button configButton = new Button(this);
        configButton.setText("Config");
        configButton.setOnClickListener(this);
        configLayout.addView(ssidEdit);
        configLayout.addView(passwordEdit);
        configLayout.addView(configButton);
        layout.addView(configLayout);
        ListView plugList = new ListView(this);
        adapter = new PlugListAdapter(this, (byte) 0);
        plugList.setAdapter(adapter);
        layout.addView(plugList);
        setContentView(layout);
        new Thread(this).start();
    }

    /** Searches the plugs, off the main thread. */
    @Override
    public void run() {
        configurator.searchPlugs(this);
    }

    @Override
    public void onResult(final int errcode, final List<PlugWifiDevice> devices) {
        // Only error code 0 passes the list on; any other code clears the shown list.
        runOnUiThread(new PlugListRefresh(this, errcode == 0 ? devices : null));
    }

    final void showPlugs(List<PlugWifiDevice> devices) {
        adapter.plugs.clear();
        if (devices != null) {
            adapter.plugs.addAll(devices);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The fields are read here on the UI thread, since Android views may only be touched
        // there. Only the strings go to the worker thread.
        final String ssid = ssidEdit.getText().toString();
        final String password = passwordEdit.getText().toString();
        new Thread(new PlugConfigTask(this, ssid, password)).start();
    }

    final void configure(String ssid, String password) {
        // This runs on the worker thread, so a null selectedPlug throws there rather than on the
        // UI thread.
        configurator.configurePlug(selectedPlug.getMac(), selectedPlug.getSsid(), ssid, password, this);
    }

    @Override
    public void onResult(int errcode, PlugWifiDevice device) {
        runOnUiThread(new PlugConfigResult(this, errcode));
    }

    final void showConfigResult(int errcode) {
        // 0 is read as success; any other code is shown in the message.
        Toast.makeText(this, errcode == 0 ? "Config ok" : "Config failed:" + errcode, Toast.LENGTH_SHORT).show();
    }
}
