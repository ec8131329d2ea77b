package com.elnotra.view.fragment;

import android.view.View;

import com.elnotra.view.fragment.WifiDeviceProbeFragment.WifiDevice;

/**
 * The row's add button: adds the device, or opens it when it is added already.
 */
final class AddDeviceClickListener implements View.OnClickListener {
    final WifiDeviceAdapter adapter;
    private final WifiDevice device;
    private final DeviceViewHolder holder;

    AddDeviceClickListener(WifiDeviceAdapter adapter, WifiDevice device, DeviceViewHolder holder) {
        this.adapter = adapter;
        this.device = device;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        adapter.onDeviceClick(device, holder);
    }
}
