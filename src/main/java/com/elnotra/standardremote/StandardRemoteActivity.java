/*
 * Drives a Bluetooth remote picker: initViews fills the list from the names in
 * RemoteStandardStore, and a tap runs onSelect, which either connects through connectDevice or
 * goes on to prepareUpload and then uploadRemote. Scan and connect results arrive in onDeviceFound
 * and onConnectResult, which post runnables to the handler. Those runnables and the click
 * listeners share the package-visible fields connecting, pendingName, selectedDevice and adapter
 * with this class. The first upload call has no key list, so it opens StandardRemoteInfoActivity
 * with request code 100. onActivityResult then parses the returned keys and calls uploadRemote
 * again with the saved fakeType.
 */
package com.elnotra.standardremote;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.elnotra.dev.BlueDevice;
import com.elnotra.dev.BlueDeviceListener;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.dev.DeviceInitializer;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IxtetroBlueStd;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.keymap.KeyBinding;
import com.elnotra.protocol.command.CommandInfo;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.ParentListView;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that lists saved Bluetooth remotes, connects to one through IxtetroBlueStd and uploads the
 * current remote's key bindings to it. Scan and connect callbacks are posted to the handler, so
 * list and state updates run on the thread that created the activity.
 */
public class StandardRemoteActivity extends IControlBaseActivity implements
		DialogInterface.OnCancelListener, BlueDeviceListener, com.elnotra.dev.ConnectCallback, ProbeSelectListener {

	static {
		// Runs once when the class is loaded, before any instance exists, so the device layer is
		// set up with the application context rather than with an activity.
		DeviceInitializer.init(IControlApplication.getAppContext());
	}

	ProgressBar progressBar;
	private Button addButton;
	private ParentListView listView;
	private ImageButton leftButton;
	Handler handler = new Handler();  // handler to communicate with UI thread
	/**
	 * Remembers the flag of the last uploadRemote call, so onActivityResult can repeat the upload
	 * with the same value after the key screen returns.
	 */
	private boolean fakeType = false;
	RemoteListAdapter adapter;
	RemoteTarget selectedDevice = null;
	/**
	 * True when no device is connected or the connected one is BLUE_STD. It decides whether
	 * initViews reuses an open connection and whether onDestroy leaves it open.
	 */
	boolean standardMode = false;
	boolean connecting = false;
	/**
	 * Display name a scan is searching for. connectDevice sets it after startScan; rescan,
	 * onSelect and stopSearch clear it. Null means a plain scan.
	 */
	String pendingName;
	/**
	 * Null until the key screen returns a result. While it is null, uploadRemote opens that screen
	 * instead of sending a command.
	 */
	private List<KeyBinding> keyList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_standard);

		// Without a Bluetooth adapter the screen closes. finish only schedules the close, so the
		// rest of onCreate still runs.
		if (!BluetoothUtil.isAvailable(getApplicationContext())) {// 判断是否有蓝牙适配器

			String msg = getResources().getString(R.string.bluetooth_not_available);
			Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
			finish();
		}

		if (!BluetoothUtil.isEnabled()) {// 判断蓝牙是否打开

			// Enabling is requested only when an adapter exists.
			if (BluetoothUtil.isAvailable(this)) {

				BluetoothUtil.requestEnable(this);
			}
		}

		if (!DeviceManager.getInstance().isDevConnected()
				|| DeviceManager.getInstance().getDeviceType() == DeviceType.BLUE_STD) {

			standardMode = true;
		}

		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		listView = (ParentListView)findViewById(R.id.list_standard);

		initViews();
	}

	@Override
	protected final void initViews() {
		// title text
		((TextView)findViewById(R.id.txtview_title)).setText(R.string.select_bluetooth_remote);
		leftButton = (ImageButton)findViewById(R.id.imgbtn_left);
		addButton = (Button)findViewById(R.id.btn_add_standard_remote);

		leftButton.setOnClickListener(new FinishClickListener(this));
		addButton.setOnClickListener(new RescanClickListener(this));
		((ImageView) findViewById(R.id.img_no_standard)).setOnClickListener(new RetryClickListener(this));
		// Rebuilds the list from the stored names. An older adapter is emptied first so its items
		// do not linger.
		List<RemoteTarget> targets = new ArrayList<>();
		RemoteStandardStore store = RemoteStandardStore.getInstance(getApplicationContext());

		for (String name : store.getNames()) {

			targets.add(new RemoteTarget(name));
		}

		if (adapter != null) {

			adapter.clearItems();
		}

		adapter = new RemoteListAdapter(this, listView, targets, this);
		listView.setAdapter(adapter);

		// The list is made visible only when at least one stored remote exists.
		if(adapter.getCount() > 0) {

			showDeviceList();
		}

		// An open connection is reused only in standard mode. The connected device is added and
		// marked CONTECTED, so a tap on it goes straight to prepareUpload.
		if (IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).isConnected() && standardMode) {
			// 当前蓝牙已连接
			selectedDevice = new RemoteTarget(IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).getName());
			showDeviceList();
			adapter.addOrUpdateDevice(IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).getConnectedDevice());
			adapter.setStateForItem(selectedDevice, ConnectState.CONTECTED);
		}
	}

	/**
	 * Either asks for Bluetooth to be turned on and returns, or restarts a plain scan. Search
	 * state is cleared, any connection and scan are stopped so startScan begins fresh, and results
	 * arrive in onDeviceFound.
	 */
	void rescan() {

		if (!BluetoothUtil.isEnabled() && BluetoothUtil.isAvailable(this)) {

			BluetoothUtil.requestEnable(this);
		} else {

			connecting = false;
			pendingName = null;
			adapter.clearItems();

			((ImageView) findViewById(R.id.img_no_standard)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.txt_no_standard)).setVisibility(View.GONE);

			IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).disconnect();
			IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).stopScan();

			progressBar.setVisibility(View.VISIBLE);
			IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).startScan(15, this);
		}
	}

	/**
	 * The device that was searched for is found: the search stops and its connection starts.
	 */
	static void stopSearch(StandardRemoteActivity activity) {
		activity.connecting = true;
		activity.pendingName = null;
		IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).stopScan();
		activity.progressBar.setVisibility(View.GONE);
	}

	/**
	 * Broadcasts the chosen device type. The three ZAZA types also get a type-changed broadcast
	 * and are stored in preferences with commit, which writes synchronously.
	 */
	void selectDeviceType(DeviceType type) {

		if (type == DeviceType.SMART_ZAZA || type == DeviceType.POWER_ZAZA || type == DeviceType.SUPER_ZAZA) {

			Intent typeIntent = new Intent("com.elnotra.dev.audiodevice.action.zaza_type_cahnged");
			typeIntent.putExtra("com.elnotra.dev.audiodevice.intent.action.zaza_type", type.getValue());
			sendBroadcast(typeIntent);
			AppPreferences.getInstance().getPreferences().edit()
					.putInt("vaiable_user_selected_zaza_type", type.getValue()).commit();
		}

		Intent intent = new Intent("intent_action_check_devices_user_select");
		intent.putExtra("intent_action_params_user_select_dev", type.getValue());
		sendBroadcast(intent);
	}

	/**
	 * Two-step upload. The first call has no keys and opens the key screen for a result. After
	 * onActivityResult fills keyList, the second call builds the command from the remote and keys
	 * and sends it, with the outcome reported to ConnectCallback.
	 */
	void uploadRemote(Remote remote, Boolean flag) {

		fakeType = flag;

		if (keyList == null) {
			Intent intent = new Intent();
			intent.setClass(StandardRemoteActivity.this, StandardRemoteInfoActivity.class);
			intent.putExtra("remoteId", remote.getId());
			intent.putExtra("fakeType", flag);
			StandardRemoteActivity.this.startActivityForResult(intent, 100);
		}
		else { //begin send to Device

			adapter.setStateForItem(selectedDevice, ConnectState.UPLOADING);
			CommandInfo cmd = SceneManager.getInstance().buildCommand(remote, keyList);
			if (flag) {//fake type

				cmd.flags = 4;
			}

			ConnectCallback uploadResult = new ConnectCallback(this, remote, flag);
			// A false return from sendCommand is split by connection state: a lost connection
			// gives CONTECTERROR, and a live one gives UPERROR.
			if ( !IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).sendCommand(cmd, uploadResult)) {

				if (!IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).isConnected()) {

					adapter.setStateForItem(selectedDevice, ConnectState.CONTECTERROR);
				} else {

					adapter.setStateForItem(selectedDevice, ConnectState.UPERROR);
				}
			}
		}
	}

	/**
	 * Drops any current connection and resets every item state before a new attempt. A target
	 * without a device starts a scan and records its display name in pendingName. A target with a
	 * device connects directly, and a nonzero return marks it CONTECTERROR and returns early. Both
	 * paths that do not fail end with the item shown as CONTECTING.
	 */
	void connectDevice(RemoteTarget target) {

		selectedDevice = target;

		if (IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).isConnected()) {

			IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).disconnect();
		}

		adapter.resetStates();

		if (selectedDevice.getDevice() == null) {

			String targetName = target.getDisplayName();

			if (!BluetoothUtil.isEnabled() && BluetoothUtil.isAvailable(this)) {// 蓝牙未打开时请求打开

				BluetoothUtil.requestEnable(this);

				return;
			}

			connecting = false;
			pendingName = null;

			((ImageView) findViewById(R.id.img_no_standard)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.txt_no_standard)).setVisibility(View.GONE);

			IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).disconnect();
			IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).stopScan();

			IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).startScan(15, this);//start probing
			pendingName = targetName;
		} else if (IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).connect(selectedDevice.getDevice(), this) != 0) {

			adapter.setStateForItem(target, ConnectState.CONTECTERROR);
			Toast.makeText(this, R.string.standard_remote_contect_error, Toast.LENGTH_SHORT).show();

			return;
		}

		adapter.setStateForItem(target, ConnectState.CONTECTING);
	}

	/**
	 * If the mapped machine type is 4, the remote uploads directly. Otherwise the recorded types
	 * for this device address are checked as strings; for example, type 2 is looked up as "2". A
	 * match opens a dialog offering to cover the old entry or add a new one, with each button
	 * given the remote.
	 */
	void prepareUpload(BlueDevice device) {

		Remote remote = SceneManager.getInstance().getCurrentRemote();
		int type = SceneManager.mapMachineType(remote.getMachine().getMachineType());

		if (type == 4) {

			uploadRemote(remote, false);
		} else {

			List<String> types = DataManager.getInstance().getMachineTypes(device.address);

			if (types.contains(String.valueOf(type))) {

				SheetDialogBuilder builder = new SheetDialogBuilder(this);
				View view = LayoutInflater.from(this).inflate(
						R.layout.popup_standard_info, null);
				((TextView)view.findViewById(R.id.txtview)).setText(String.format(
						getString(R.string.standard_has_before),
						KeyNameUtil.getMachineTypeName(remote.getMachine().getMachineType())));
				builder.setContentView(view);
				builder.setPositiveButtonRes(R.string.standard_cover_old,
						new RemoveRemoteDialogListener(StandardRemoteActivity.this, remote));
				builder.setNegativeButtonRes(R.string.standard_add_new,
						new RemoveRemoteConfirmListener(StandardRemoteActivity.this, remote));
				builder.create();
				builder.show();

			} else {

				uploadRemote(remote, false);
			}
		}
	}

	@Override
	public final void onSelect(int position) { //callback when list view item clicked

		// Taps are refused while any item is connecting or uploading, so only one operation runs
		// at a time.
		if (adapter.getAllStates().contains(ConnectState.CONTECTING)) {

			Toast.makeText(this, R.string.standard_remote_contecting, Toast.LENGTH_SHORT).show();

			return;
		} else if (adapter.getAllStates().contains(ConnectState.UPLOADING)) {

			Toast.makeText(this, R.string.standard_remote_uploading, Toast.LENGTH_SHORT).show();

			return;
		}

		pendingName = null;
		ConnectState state = adapter.getStateAt(position);
		RemoteTarget target = adapter.getItemAt(position);
		selectedDevice = target;

		// NONE or CONTECTERROR items connect, while CONTECTED or UPERROR items go to upload, so a
		// failed upload can be retried without reconnecting.
		if (state == ConnectState.NONE || state == ConnectState.CONTECTERROR) {

			connectDevice(target);
		}

		if (state == ConnectState.CONTECTED || state == ConnectState.UPERROR) {

			prepareUpload(target.getDevice());
		}
	}

	/**
	 * A destroyed activity ignores the callback so no runnable touches its views. A null device
	 * marks the end of the scan and posts SearchDoneRunnable. Each found device posts
	 * ScanResultRunnable.
	 */
	@Override
	public final void onDeviceFound(BlueDevice device) {//scan found call back

		if (this.isDestroyed()) {

			return;
		}

        if (device == null) {

			handler.post(new SearchDoneRunnable(this));

			return;
        }

		handler.post(new ScanResultRunnable(this, device));
	}

	@Override
	public final void onConnectResult(Object dev, int status) {//connect result call back

		if (this.isDestroyed()) {

			return;
		}

		handler.post(new ConnectResultRunnable(this, dev, status));
	}

	/**
	 * Hides the empty-state image and text, then shows the list with a one-pixel divider and
	 * re-attaches the adapter.
	 */
	public final void showDeviceList() {

		((ImageView) findViewById(R.id.img_no_standard)).setVisibility(View.GONE);
    	((TextView) findViewById(R.id.txt_no_standard)).setVisibility(View.GONE);
    	listView.setVisibility(View.VISIBLE);

    	Drawable divider = new ColorDrawable(getResources().getColor(R.color.list_divider));
		listView.setDivider(divider);
		listView.setDividerHeight(1);
		listView.setAdapter(adapter);
	}

	/**
	 * Cancelling a dialog that uses this activity as its cancel listener stops any running scan.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {

		IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).stopScan();//cancel probing
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

		// Only result code 100 is handled. A missing or empty KeyPosition extra leaves keyList
		// null, so nothing is uploaded.
		if (resultCode == 100) {

			String keysString = data.getStringExtra("KeyPosition");
			if(keysString != null && keysString.length() > 0) {

				// The JSON array becomes keyList, which switches uploadRemote to its sending
				// branch.
				keyList = JSON.parseArray(keysString, KeyBinding.class);
				Remote remote = SceneManager.getInstance().getCurrentRemote();
				uploadRemote(remote, fakeType);
			}
		}
	}

	/**
	 * The connection is closed on exit unless standard mode holds a live connection, which stays
	 * open for the next initViews to reuse.
	 */
	@Override
	protected void onDestroy() {

		if (adapter != null) {

			adapter.clearItems();
			adapter.stopAnimation();
		}

		//非标准模式或未连接时，退出即关闭连接
		if (!standardMode || !IxtetroBlueStd.getInstance(this).isConnected()) {
			IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).disconnect();//close when exit
		}

		super.onDestroy();
	}
}
