/*
 * Deletes a saved device in two taps. The first tap turns the row's delete control red with text
 * and records the row as the adapter's removeIndex. The second tap is detected through the
 * savedVisibility value that DeviceListAdapter.onTouch recorded; it removes the device from its
 * store and rebuilds the list.
 */
package com.elnotra.view;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.dev.DeviceType;
import com.elnotra.standardremote.RemoteStandardStore;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class DeviceRemoveClickListener implements View.OnClickListener {

		final DeviceListAdapter adapter;
		final int position;

		DeviceRemoveClickListener(DeviceListAdapter deviceListAdapter,
				int position) {
			adapter = deviceListAdapter;
			this.position = position;
		}

		public final void onClick(View view) {

			// VISIBLE means the confirmation was already showing when this tap began.
			if (adapter.savedVisibility == View.VISIBLE) {
				view.setBackgroundColor(Color.TRANSPARENT);
				((TextView) view.findViewById(R.id.txt_remove_del))
						.setVisibility(View.GONE);
				((ImageView) view.findViewById(R.id.img_remove_del))
						.setVisibility(View.VISIBLE);

				// Rows of any other type are not removed, although their control is reset.
				if (adapter.devices.get(position).type == DeviceType.BLUE_STD) {

					RemoteStandardStore.getInstance(
							adapter.context.getApplicationContext()).removeName(
							adapter.devices.get(position).getName());
					adapter.reloadDevices();
				}else if (adapter.devices.get(position).type == DeviceType.TQ_IR_SOCKET_OUTLET)
				{
					// The plug passed for deletion is built with only the row's token set.
					WifiPlug wifiplug = new WifiPlug();
					wifiplug.setToken(adapter.devices.get(position).getToken());
					WifiPlugOperatorImpl.getInstance(adapter.context).deleteWifiPlug(wifiplug);
					
					adapter.reloadDevices();
				}  
			} else {
				// removeIndex makes getView leave this row as it is during the redraw below.
				adapter.removeIndex = position;

				view.setBackgroundColor(Color.RED);
				((TextView) view.findViewById(R.id.txt_remove_del))
						.setTextColor(Color.WHITE);
				((TextView) view.findViewById(R.id.txt_remove_del))
						.setVisibility(View.VISIBLE);
				((ImageView) view.findViewById(R.id.img_remove_del))
						.setVisibility(View.GONE);

				adapter.notifyDataSetChanged();

			}

		}

	
	
	
	}
