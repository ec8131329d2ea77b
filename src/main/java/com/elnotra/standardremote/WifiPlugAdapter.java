/*
 * Shows a list of WifiPlug entries, each row drawn from the plug's name and numeric state. getView
 * picks one of three looks: state 1 shows a check icon, state 2 shows a progress bar, and any
 * other state shows a connect button. That button's label depends on whether the plug's token
 * matches selectedToken. Clicking it goes through WifiPlugClickListener, which records the token
 * and reports the position to the WifiPlugConnectListener given to the constructor.
 */
package com.elnotra.standardremote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.dev.BlueDevice2;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.List;

public final class WifiPlugAdapter extends BaseAdapter {
    WifiPlugConnectListener listener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Assigned by reference, so the caller's changes to plug states show on the next redraw.
     */
    List<WifiPlug> plugs;
    /**
     * Token of the last clicked plug, set by WifiPlugClickListener.
     */
    public String selectedToken = "";

    public WifiPlugAdapter(Context context, List<WifiPlug> plugs, WifiPlugConnectListener listener) {
        this.context = context;
        this.plugs = plugs;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        return plugs.size();
    }

    @Override
    public final Object getItem(int position) {
        return plugs.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Item ids are simply the positions, while getItem returns the WifiPlug itself.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        WifiPlugViewHolder viewHolder;
        // A recycled view keeps its holder in the tag; a new view gets one filled from the probe
        // item layout.
        if (convertView == null) {
            viewHolder = new WifiPlugViewHolder();
            convertView = inflater.inflate(R.layout.standard_probe_item, parent, false);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.img_ico);
            viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.img_status);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_bt_name);
            viewHolder.button = (Button) convertView.findViewById(R.id.bt_contect);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.bt_process);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WifiPlugViewHolder) convertView.getTag();
        }
        viewHolder.icon.setImageResource(R.drawable.wifiplug_icon_driver_logo);
        // A plug without a name shows the generic Wi-Fi plug string.
        viewHolder.nameText.setText(plugs.get(position).getName() == null ? context.getResources().getString(R.string.ixtetro_wifiplug) : plugs.get(position).getName());
        // Defaults; every state branch below sets all three views again.
        viewHolder.statusIcon.setVisibility(View.GONE);
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.button.setVisibility(View.VISIBLE);
        // A new listener on every bind ties the button to this row's position, even on recycled
        // views.
        viewHolder.button.setOnClickListener(new WifiPlugClickListener(this, position));
        if (plugs.get(position).getState() == 1) {
            // Only checked when the device type is TQ_IR_SOCKET_OUTLET; the current device is then
            // read as a BlueDevice2.
            if (DeviceManager.getInstance().getDeviceType() == DeviceType.TQ_IR_SOCKET_OUTLET) {
                BlueDevice2 bluetoothPlug = (BlueDevice2) DeviceManager.getInstance().getCurrentDevice();
                if (plugs.get(position).getToken().equals(bluetoothPlug.getWifiPlug().getToken())) {
                    plugs.get(position).setState(1);
                }
            }
            viewHolder.statusIcon.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.button.setVisibility(View.GONE);
            viewHolder.statusIcon.setImageResource(R.drawable.checkbox_checked);
        } else if (plugs.get(position).getState() == 2) {
            viewHolder.statusIcon.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.button.setVisibility(View.GONE);
        } else {
            viewHolder.statusIcon.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.button.setVisibility(View.VISIBLE);
            // A disconnected row whose token equals the last clicked one is labeled re-connect
            // instead of connect.
            if (plugs.get(position).getToken().equals(selectedToken)) {
                viewHolder.button.setText(context.getResources().getString(R.string.re_connect));
            } else {
                viewHolder.button.setText(context.getResources().getString(R.string.ixtetro_wifiplug_connect));
            }
        }
        return convertView;
    }
}
