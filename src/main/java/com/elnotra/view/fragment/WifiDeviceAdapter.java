/*
 * Backs the Wi-Fi device list of WifiDeviceSearchFragment. The fragment replaces the devices list
 * through updateDevices. getView binds each row's name, description, icon and add button label,
 * then attaches button and row listeners that capture that row's device and holder. onDeviceClick
 * makes the two choices: an added device opens BaseRemoteActivity as a plug (type 0) or a box
 * (type 1), and a device not yet added is added and its row redrawn. A type 0 plug of category 8
 * is posted on the EventBus instead and stays unadded.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.SceneManager;
import com.elnotra.view.fragment.WifiDeviceProbeFragment.WifiDevice;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.RemoteActivityMenuFragment;
import com.ixtetro.icontrol.ottremote.OttRemote;
import com.ixtetro.icontrol.ottremote.OttWifiRemoteUtils;
import com.ixtetro.wifi.plug.WifiPlug;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

final class WifiDeviceAdapter extends BaseAdapter {

	final WifiDeviceSearchFragment fragment;

	/**
	 * Owned by this adapter; updateDevices clears it and refills it, then notifies.
	 */
	List<WifiDevice> devices = new ArrayList<WifiDevice>();

	WifiDeviceAdapter(WifiDeviceSearchFragment fragment) {
		this.fragment = fragment;
	}

	// 已添加的设备打开遥控界面，未添加的设备执行添加
	void onDeviceClick(WifiDevice device, DeviceViewHolder holder) {
		if (device.isAdded()) {
			// Type 0 devices carry a WifiPlug as the raw device and type 1 an OttRemote (a box). Other
			// types do nothing once added.
			if (device.getDeviceType() == 0) {
				Intent intent = new Intent(fragment.getActivity(), BaseRemoteActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Category 2 is passed as an extra here, while the type 1 path sets the app-wide
				// category to 1 instead.
				intent.putExtra("intent_param_use_remote_category", 2);
				RemoteActivityMenuFragment.saveWifiPlugShowing(true);
				fragment.startActivity(intent);
			} else if (device.getDeviceType() == 1) {
				// Scene membership, the scene's current box, the current device id and the category
				// are all set before the activity starts.
				OttWifiRemoteUtils.saveOttRemoteToScene(SceneManager.getInstance().getCurrentScene(), (OttRemote) device.getRawDevice());
				OttWifiRemoteUtils.setCurrentOttRemote(SceneManager.getInstance().getCurrentScene(), (OttRemote) device.getRawDevice());
				IControlApplication.setCurrentRemoteId(((OttRemote) device.getRawDevice()).getId());
				IControlApplication.setCurrentRemoteCategory(1);
				Intent intent = new Intent(fragment.getActivity(), BaseRemoteActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				fragment.startActivity(intent);
			}
		} else {
			if (device.getDeviceType() == 0) {
				int category = ((WifiPlug) device.getRawDevice()).getCategory();
				// A plug of category 8 is handed to EventBus subscribers and returns early, so its
				// added flag stays false.
				if (category == 8) {
					EventBus.getDefault().post(device);
					return;
				}
			}
			// The holder's button is updated at once. notifyDataSetChanged then rebinds every row
			// from the added flag, which sets the selector_gray_corner background.
			device.addListener.onAdd();
			holder.addButton.setText(R.string.device_added);
			holder.addButton.setBackgroundResource(R.drawable.selector_gray_to_blue);
			device.setAdded(true);
			notifyDataSetChanged();
		}
	}

	@Override
	public final int getCount() {
		return devices.size();
	}

	@Override
	public final Object getItem(int arg0) {
		return devices.get(arg0);
	}

	@Override
	public final long getItemId(int arg0) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup arg2) {
		DeviceViewHolder holder = null;
		// A recycled row keeps its holder in the view tag; only a new row is inflated and looked
		// up.
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_wifi_device, null);

			holder = new DeviceViewHolder(WifiDeviceAdapter.this);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_devicename);
			holder.descView = (TextView) convertView.findViewById(R.id.txt_desc);
			holder.iconView = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.addButton = (Button) convertView.findViewById(R.id.btn_add);
			convertView.setTag(holder);
		} else
			holder = (DeviceViewHolder) convertView.getTag();

		WifiDevice device = devices.get(position);
		holder.nameView.setText(device.getName());
		holder.descView.setText(device.getDesc());
		holder.iconView.setImageResource(device.getIcon());

		if (device.isAdded()) {
			holder.addButton.setText(R.string.device_added);
			holder.addButton.setBackgroundResource(R.drawable.selector_gray_corner);
		} else {
			holder.addButton.setText(R.string.device_add);
			holder.addButton.setBackgroundResource(R.drawable.selector_blue_corner);
		}

		// Listeners are made anew on each bind because a recycled row may now show another device.
		holder.addButton.setOnClickListener(new AddDeviceClickListener(WifiDeviceAdapter.this, device, holder));
		convertView.setOnClickListener(new DeviceItemClickListener(WifiDeviceAdapter.this, device, holder));

		return convertView;
	}

}
