/*
 * Backs the device picker list and holds the connection state that this package's click listeners
 * and posted tasks read and write directly. reloadDevices rebuilds the rows in a fixed order: the
 * built-in IR entry at row 0, then each saved standard Bluetooth remote, then each saved Wi-Fi
 * plug, marking each row from DeviceManager's current device. A Bluetooth connect runs in this
 * order: scan, onDeviceFound matching connectingAddress by name, connect, then onConnectResult,
 * which posts the result to the main thread as a DeviceEventTask. In edit mode the status icons
 * give way to a two-tap delete control driven by onTouch, savedVisibility and
 * DeviceRemoveClickListener. The receiver registered in the constructor stays registered until
 * unregisterStateReceiver is called.
 */
package com.elnotra.view;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BlueDevice;
import com.elnotra.dev.BlueDevice2;
import com.elnotra.dev.BlueDeviceListener;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.dev.ConnectCallback;
import com.elnotra.dev.DeviceInitializer;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IxtetroBlueStd;
import com.elnotra.standardremote.ConnectState;
import com.elnotra.standardremote.RemoteStandardStore;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends BaseAdapter implements
		View.OnTouchListener, BlueDeviceListener, ConnectCallback {

	static {
		// Runs once, when the class is loaded and before the first adapter is built, using the
		// application context.
		DeviceInitializer.init(IControlApplication.getAppContext());
	}
	
	/**
	 * Bound to the main looper so that callbacks arriving on other threads can post their list
	 * changes to the UI thread.
	 */
	Handler mainHandler = new Handler(Looper.getMainLooper());

	boolean pendingConnect;// 当前处于等待连接状态
	/**
	 * Index of the row chosen while Bluetooth is being enabled; -1 when there is none.
	 */
	int connectingIndex;

	/**
	 * Rows in display order, with row 0 always the built-in IR entry; positions captured by
	 * listeners go stale after each reloadDevices.
	 */
	List<DeviceItem> devices;
	Context context;

	private LayoutInflater inflater;

	private BroadcastReceiver stateReceiver;

	private DeviceEditListener callback;

	String connectedName;
	/**
	 * Holds a device name, not an address; it is cleared when an attempt ends or when a Bluetooth
	 * remote is found already connected.
	 */
	String connectingAddress;
	/**
	 * A plug row counts as connected only when both its name and its token match the current
	 * device.
	 */
	private String connectedToken;
	boolean editMode;
	/**
	 * Row showing the red delete confirmation in edit mode; -1 when there is none.
	 */
	int removeIndex;
	/**
	 * Visibility of a row's delete text, captured by onTouch on ACTION_DOWN;
	 * DeviceRemoveClickListener reads it to tell a first tap from a confirming second tap.
	 */
	int savedVisibility;

	public DeviceListAdapter(Context context, DeviceEditListener callback) {

		pendingConnect = false;
		connectingIndex = -1;
		devices = new ArrayList<DeviceItem>();
		connectedName = "";
		connectingAddress = "";
		editMode = false;
		removeIndex = -1;
		connectedToken = "";

		this.context = context;
		this.callback = callback;
		this.inflater = LayoutInflater.from(context);

		stateReceiver = new StateChangeReceiver(this);

		IntentFilter intent_filter = new IntentFilter();

		// Without Bluetooth the filter gets no action, so the receiver is registered but matches
		// no broadcasts.
		if (BluetoothUtil.isAvailable(this.context)) {
			intent_filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		}

		this.context.registerReceiver(stateReceiver, intent_filter);

		connectState = ConnectState.NONE;

		reloadDevices();

	}

	// Tells listeners which device type the user selected.
	void sendUserSelectBroadcast(DeviceType type) {
		Intent intent = new Intent("intent_action_check_devices_user_select");
		intent.putExtra("intent_action_params_user_select_dev", type.getValue());
		context.sendBroadcast(intent);
	}

	/**
	 * Undoes the constructor's registration. stateReceiver is never cleared, so a second call
	 * makes unregisterReceiver throw IllegalArgumentException.
	 */
	public final void unregisterStateReceiver() {
		if (stateReceiver != null)
			context.unregisterReceiver(stateReceiver);
	}

	public final void setEditMode(boolean isEditMode) {
		// Edit mode cannot change while a connect is in progress; the toast is then the only
		// effect, and the callback is not told.
		if (connectState == ConnectState.CONTECTING) {
			Toast.makeText(context, R.string.standard_remote_contecting,
					Toast.LENGTH_SHORT).show();
		}else{
		if (callback != null) {
			callback.setDriveDeleteState(isEditMode);
		}

		this.editMode = isEditMode;

		this.notifyDataSetChanged();
		}
	}

	public final boolean isEditMode() {
		return editMode;
	}

	/**
	 * Overall connection state; reloadDevices recomputes it from DeviceManager and the stored
	 * names on every rebuild.
	 */
	ConnectState connectState;
	/**
	 * Set once a scanned device's name matches connectingAddress; while it is true, a null
	 * onDeviceFound posts no reset.
	 */
	boolean deviceFound;

	@Override
	public void onDeviceFound(BlueDevice btStd) {
		Log.v("123456", "device = "+(btStd==null)+"foundBt = "+deviceFound);
		// A null device while no match has been seen posts ResetScanTask, which checks deviceFound
		// again on the main thread before abandoning the attempt.
		if (btStd == null && !deviceFound) {
			mainHandler.post(new ResetScanTask(this));
		} else {
			// Devices whose name differs from connectingAddress are ignored.
			if (btStd != null && btStd.name.equals(connectingAddress)) {
				deviceFound = true;
				// A nonzero result means the connect did not start, so the pending name and the
				// state are cleared and the list rebuilt.
				if (IxtetroBlueStd.getInstance(context).connect(btStd, this) != 0) {
					connectingAddress = "";
					connectState = ConnectState.NONE;
					reloadDevices();
				}
			}

		}

	}


	@Override
	public void onConnectResult(Object obj, int result) {
			// The result is handed to DeviceEventTask on the main thread, so list updates do not
			// run on the thread that delivers the callback.
			mainHandler.post(new DeviceEventTask(this, obj, result));
	}

	/*
	 * 重新加载设备列表
	 */
	public final void reloadDevices() {
		// connectedName is cleared, but connectingAddress and connectedToken are kept, so a
		// connect in progress stays marked across rebuilds.
		devices.clear();
		connectedName = "";
		// 添加未选择任何设备的情况（使用内置红外）
		DeviceItem deviceItem = new DeviceItem();
		// Row 0 is Contected only when the connected device is neither a standard Bluetooth remote
		// nor a Wi-Fi plug.
		deviceItem.setType(DeviceType.GOOGLE);
		deviceItem.setName(context.getResources().getString(R.string.inner_ir));
		deviceItem.setState(DeviceState.NotContected);
		// Starts from NONE and is raised below to CONTECTED or CONTECTING.
		connectState = ConnectState.NONE;

		// 查询标准遥控器，初始化已保存的标准设备&已连接的标准遥控器
		if (DeviceManager.getInstance().isDevConnected()) {
			if (DeviceManager.getInstance().getDeviceType() == DeviceType.BLUE_STD) {
				connectState = ConnectState.CONTECTED;
				connectedName = DeviceManager.getInstance().getCurrentDevice().getName();
				// Clearing connectingAddress here means no stored name can be shown as connecting
				// while a Bluetooth remote is connected.
				connectingAddress = "";
				deviceItem.setState(DeviceState.NotContected);
			} else if(DeviceManager.getInstance().getDeviceType() == DeviceType.TQ_IR_SOCKET_OUTLET){
				// The cast requires a connected TQ_IR_SOCKET_OUTLET device to be a BlueDevice2,
				// otherwise ClassCastException is thrown; the plug's token is kept so the matching
				// Wi-Fi row can be marked below.
				BlueDevice2 device = (BlueDevice2)DeviceManager.getInstance().getCurrentDevice();
				connectedName= device.getName();
				connectedToken = device.getWifiPlug().getToken();
				deviceItem.setState(DeviceState.NotContected);
			}else{
				deviceItem.setState(DeviceState.Contected);
			}
		}
		devices.add(deviceItem);

		// Example: with remote "A" connected, stored names "A" and "B" and one saved plug, the
		// rows are inner IR NotContected, A Contected, B NotContected, then the plug.
		List<String> bts = RemoteStandardStore.getInstance(
				context.getApplicationContext()).getNames();
		if(bts!=null&&bts.size()>0){
		for (String name : bts) {
			// The connected check runs before the connecting check, so a name equal to both is
			// shown as Contected.
			if (name.equals(connectedName)) {
				DeviceItem item = new DeviceItem();
				item.setType(DeviceType.BLUE_STD);
				item.setName(name);
				item.setState(DeviceState.Contected);
				devices.add(item);
			} else if (name.equals(connectingAddress)) {
				// A stored name equal to connectingAddress keeps the attempt visible and keeps
				// connectState at CONTECTING through rebuilds.
				connectState = ConnectState.CONTECTING;
				DeviceItem item = new DeviceItem();
				item.setType(DeviceType.BLUE_STD);
				item.setName(name);
				item.setState(DeviceState.Contecting);
				devices.add(item);
			} else {
				DeviceItem item = new DeviceItem();
				item.setType(DeviceType.BLUE_STD);
				item.setName(name);
				item.setState(DeviceState.NotContected);
				devices.add(item);
			}
		}
		}
		// 查询已保存的WIFI插座设备
		List<WifiPlug> wifoplugs = WifiPlugOperatorImpl.getInstance(context).getWifiPlugs();
		if (wifoplugs != null && wifoplugs.size() > 0) {
			for (WifiPlug name : wifoplugs) {
				DeviceItem item = new DeviceItem();
				item.setType(DeviceType.TQ_IR_SOCKET_OUTLET);
				item.setName(name.getName());
				// Example: with connectedName "P" and token "t", a plug named "P" with token "u"
				// stays NotContected.
				item.setState(name.getName().equals(connectedName)&&name.getToken().equals(connectedToken)
						? DeviceState.Contected : DeviceState.NotContected);
				item.setToken(name.getToken());
				devices.add(item);
			}
		}
		

			

		this.notifyDataSetChanged();
	}

	public int getCount() {
		return devices.size();
	}

	/**
	 * Returns null, and getItemId returns 0; the listeners read rows from devices directly.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		DeviceViewHolder holder = null;

		// A row is inflated only when no recycled view is given; its views are looked up once and
		// cached in the DeviceViewHolder stored as the tag.
		if (convertView == null) {
			holder = new DeviceViewHolder(this);
			convertView = inflater.inflate(R.layout.driver_list_item, null);
			convertView.setTag(holder);

			holder.icon = (ImageView) convertView.findViewById(R.id.driver_icon);

			holder.nameText = (TextView) convertView
					.findViewById(R.id.txt_driver_name);

			holder.removeIcon = (ImageView) convertView
					.findViewById(R.id.img_remove_del);
			holder.removeText = (TextView) convertView.findViewById(R.id.txt_remove_del);

			holder.statusIcon = (ImageView) convertView.findViewById(R.id.img_status);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.bt_process);

			holder.removeLayout = (RelativeLayout) convertView
					.findViewById(R.id.layout_remove_del);

		} else {
			holder = (DeviceViewHolder) convertView.getTag();
		}

		DeviceItem item = devices.get(position);

		if (item.getType() == DeviceType.BLUE_STD) {
			holder.icon.setImageResource(R.drawable.standard_icon);
		} else if (item.getType() == DeviceType.TQ_IR_SOCKET_OUTLET) {
			holder.icon.setImageResource(R.drawable.wifiplug_icon_driver_logo);
		}else {
			holder.icon.setImageResource(R.drawable.usb_icon);
		}

		if (item.getState() == DeviceState.Contected) {
			holder.statusIcon.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.GONE);
			holder.statusIcon.setImageResource(R.drawable.checkbox_checked);
		}
		if (item.getState() == DeviceState.NotContected) {
			holder.statusIcon.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.GONE);
			holder.statusIcon.setImageResource(R.drawable.checkbox_uncheck);
		}
		// Contecting swaps the status icon for a progress bar.
		if (item.getState() == DeviceState.Contecting) {
			holder.statusIcon.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.VISIBLE);
		}
		holder.nameText.setText(item.name);

		// A new listener is bound on every call, so it carries this row's current position.
		DeviceItemClickListener deviceItemListener = new DeviceItemClickListener(
				this, position);

		convertView.setOnClickListener(deviceItemListener);
		holder.statusIcon.setOnClickListener(deviceItemListener);

		// In edit mode the status icon is hidden, and only Bluetooth and Wi-Fi plug rows get a
		// delete control; row 0 never does.
		if (editMode) {
			holder.statusIcon.setVisibility(View.GONE);

			// The row at removeIndex is left untouched, so the red confirmation set by
			// DeviceRemoveClickListener survives the redraw that listener triggers.
			if (position != removeIndex) {

				if (devices.get(position).getType() == DeviceType.BLUE_STD || devices.get(position).getType() ==  DeviceType.TQ_IR_SOCKET_OUTLET) {

					holder.removeIcon.setVisibility(View.VISIBLE);
					holder.removeText.setVisibility(View.GONE);
					holder.removeLayout.setBackgroundColor(Color.TRANSPARENT);
					holder.removeLayout.setOnTouchListener(this);
					holder.removeLayout.setOnClickListener(new DeviceRemoveClickListener(
							this, position));
				} else {

					holder.removeIcon.setVisibility(View.GONE);
					holder.removeText.setVisibility(View.GONE);
					holder.removeLayout.setBackgroundColor(Color.TRANSPARENT);
					holder.removeLayout.setOnTouchListener(null);
					holder.removeLayout.setOnClickListener(null);
				}

			}
		} else {
			holder.removeIcon.setVisibility(View.GONE);
			holder.removeText.setVisibility(View.GONE);
			holder.removeLayout.setBackgroundColor(Color.TRANSPARENT);
			// Leaving edit mode drops any pending delete confirmation.
			removeIndex = -1;
			holder.removeLayout.setOnClickListener(null);
			holder.removeLayout.setOnTouchListener(null);

		}

		return convertView;
	}

	public void notifyDataSetChanged() {
		
		super.notifyDataSetChanged();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Example: on the first tap the delete text is GONE, so GONE is saved and the click shows
		// the confirmation; on the second tap the text is already VISIBLE, so VISIBLE is saved and
		// the click deletes the row.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			savedVisibility = ((TextView) v.findViewById(R.id.txt_remove_del))
					.getVisibility();
			v.setBackgroundColor(Color.RED);
			((TextView) v.findViewById(R.id.txt_remove_del))
					.setTextColor(Color.WHITE);
			((TextView) v.findViewById(R.id.txt_remove_del))
					.setVisibility(View.VISIBLE);
			((ImageView) v.findViewById(R.id.img_remove_del))
					.setVisibility(View.GONE);

		}
		// A cancelled touch restores the icon, but savedVisibility keeps the value recorded on
		// ACTION_DOWN.
		if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			v.setBackgroundColor(Color.TRANSPARENT);
			((TextView) v.findViewById(R.id.txt_remove_del))
					.setVisibility(View.GONE);
			((ImageView) v.findViewById(R.id.img_remove_del))
					.setVisibility(View.VISIBLE);
		}
		// Returning false lets the view's click listener still fire after the touch.
		return false;
	}

}
