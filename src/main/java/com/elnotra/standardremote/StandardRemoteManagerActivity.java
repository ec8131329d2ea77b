/*
 * Lists the saved standard remotes from RemoteStandardStore through StandardRemoteAdapter2,
 * connects the chosen one through IxtetroBlueStd, and can switch to an add-remote panel backed by
 * StandardRemoteAdapter. A remote with a known device is connected directly; one without a device
 * starts a scan with this activity as listener, and its name is remembered in pendingName. Scan
 * and connect callbacks are posted to handler as NotFoundRunnable, ConnectRunnable and
 * ConnectResultRunnable2. The static helpers take the activity as an argument so those classes and
 * the click listeners can drive it. On destroy, the adapters' workers stop and the link is dropped
 * unless it is kept as the device connection.
 */
package com.elnotra.standardremote;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BlueDevice;
import com.elnotra.dev.BlueDeviceListener;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.dev.ConnectCallback;
import com.elnotra.dev.DeviceInitializer;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IxtetroBlueStd;
import com.elnotra.keymap.KeyBinding;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.ParentListView;

import java.util.ArrayList;
import java.util.List;

public class StandardRemoteManagerActivity extends IControlBaseActivity implements OnCancelListener, BlueDeviceListener, ConnectCallback, RemoteListRefresher, ProbeSelectListener {
	
	private ImageButton leftButton;
	/**
	 * Remote last chosen in onSelect or connectRemote; refresh builds the add-remote list for it.
	 */
	RemoteTarget selectedRemote=null;
	Button addRemoteButton;
	private ParentListView standardList;			//万能遥控器终端设备列表
	/**
	 * Every non-null device reported by onDeviceFound, in arrival order.
	 */
	private List<BlueDevice> deviceList=new ArrayList<BlueDevice>();		//万能遥控器终端设备缓存列表
	/**
	 * Created with the activity on the main thread, so the runnables posted by the scan and
	 * connect callbacks run there.
	 */
	private Handler handler=new Handler();
	private Button addButton;					//添加按钮
	/**
	 * Reset to false whenever a scan starts, and set to true by clearPendingName once the searched
	 * device is found.
	 */
	boolean connecting=false;
	StandardRemoteAdapter remoteListAdapter;
	private List<KeyBinding> keyPositions;
	private Handler statusHandler=new ManagerHandler(this);
	/**
	 * True when the intent extra asks for it, when no device is connected, or when the connected
	 * one is BLUE_STD; together with a live link, it keeps onDestroy from disconnecting.
	 */
	boolean contectBtAsDevice=false;
	RelativeLayout btLayout;
	ProgressBar progressBar;
	RelativeLayout addRemoteLayout;
	StandardRemoteAdapter2 remoteAdapter2;
	TextView titleView;
	private Handler mainHandler=new ResetViewHandler(this, Looper.getMainLooper());
	/**
	 * Display name that connectRemote started the running scan for; null when no particular remote
	 * is being searched.
	 */
	String pendingName;
	
	static {
		// Runs once when the class loads, before any instance exists, so device support is set up
		// before onCreate reaches IxtetroBlueStd.
		DeviceInitializer.init(IControlApplication.getAppContext());
	}
	
	/**
	 * With Bluetooth available but off, this only asks to enable it and starts no scan. Otherwise
	 * it clears the pending search and the rows, hides the empty-state views, and disconnects and
	 * stops any scan before starting a fresh one with this activity as listener.
	 */
	static void startDeviceScan(StandardRemoteManagerActivity activity) {
		if(!BluetoothUtil.isEnabled()&&BluetoothUtil.isAvailable(activity)){
			BluetoothUtil.requestEnable(activity);
		}else{
			activity.connecting=false;
			activity.pendingName=null;
			activity.remoteAdapter2.clearItems();
			ImageView imageView=(ImageView)activity.findViewById(R.id.img_no_standard);
			imageView.setVisibility(View.GONE);
			TextView textView=(TextView)activity.findViewById(R.id.txt_no_standard);
			textView.setVisibility(View.GONE);
			IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).disconnect();
			IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).stopScan();
			activity.progressBar.setVisibility(View.VISIBLE);
			IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).startScan(15,activity);
		}
	}
	
	/**
	 * Zaza types first broadcast a type change and save the type under
	 * vaiable_user_selected_zaza_type; every type, Zaza or not, then gets the user-select
	 * broadcast carrying its value.
	 */
	static void notifyDeviceSelected(StandardRemoteManagerActivity activity, DeviceType type) {
		if(type==DeviceType.SMART_ZAZA||type==DeviceType.POWER_ZAZA||type==DeviceType.SUPER_ZAZA){
			Intent intent=new Intent("com.elnotra.dev.audiodevice.action.zaza_type_cahnged");
			intent.putExtra("com.elnotra.dev.audiodevice.intent.action.zaza_type", type.getValue());
			activity.sendBroadcast(intent);
			AppPreferences.getInstance().getPreferences().edit().putInt("vaiable_user_selected_zaza_type", type.getValue()).commit();
		}
		Intent intent=new Intent("intent_action_check_devices_user_select");
		intent.putExtra("intent_action_params_user_select_dev", type.getValue());
		activity.sendBroadcast(intent);
	}
	
	/**
	 * The device that was searched for is found: the search stops and its connection starts.
	 */
	static void clearPendingName(StandardRemoteManagerActivity activity) {
		activity.connecting=true;
		activity.pendingName=null;
		IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).stopScan();
		activity.progressBar.setVisibility(View.GONE);
	}

	/**
	 * Adding a remote goes on in the type selection screens, which end in a new manager screen,
	 * so this one closes.
	 */
	static void onAddRemoteStarted(StandardRemoteManagerActivity activity) {
		activity.finish();
	}

	/**
	 * Lets package classes that hold only the activity reach the private connectRemote.
	 */
	static void connectTo(StandardRemoteManagerActivity activity, RemoteTarget target) {
		activity.connectRemote(target);
	}
	
	/**
	 * Checks in this order: an upload in the add-remote list blocks leaving and shows a message;
	 * an open add-remote panel closes back to the Bluetooth list with the manager title; otherwise
	 * the screen finishes.
	 */
	static void handleBack(StandardRemoteManagerActivity activity) {
		if(activity.remoteListAdapter!=null&&activity.remoteListAdapter.hasUploading()){
			Toast.makeText(activity, R.string.standard_remote_uploading, Toast.LENGTH_SHORT).show();
		}else if(activity.addRemoteLayout.getVisibility()==View.VISIBLE){
			activity.addRemoteLayout.setVisibility(View.GONE);
			activity.btLayout.setVisibility(View.VISIBLE);
			activity.remoteAdapter2.notifyDataSetChanged();
			activity.titleView.setText(R.string.standard_remote_manager);
		}else{
			activity.finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_standard);
		// finish does not end onCreate, so the views below are still looked up and initViews still
		// runs.
		if(!BluetoothUtil.isAvailable(getApplicationContext())){
			Toast.makeText(this, this.getResources().getString(R.string.bluetooth_not_available), Toast.LENGTH_LONG).show();
			this.finish();
		}
		if(!BluetoothUtil.isEnabled()&& BluetoothUtil.isAvailable(this)){
			BluetoothUtil.requestEnable(this);
		}
		Bundle bundle=this.getIntent().getExtras();
		if(bundle!=null){
			contectBtAsDevice=bundle.getBoolean("ContectBtAsDevice");
		}
		// When no device is connected, or the connected one is already the Bluetooth standard
		// device, contectBtAsDevice is forced on whatever the extra said.
		if(!DeviceManager.getInstance().isDevConnected()||DeviceManager.getInstance().getDeviceType()==DeviceType.BLUE_STD){
			contectBtAsDevice=true;
		}
		this.titleView=(TextView)findViewById(R.id.txtview_title);
		btLayout=(RelativeLayout)findViewById(R.id.layout_bt);
		addRemoteLayout=(RelativeLayout)findViewById(R.id.layout_add_remote);
		progressBar=(ProgressBar)findViewById(R.id.progressBar);
		standardList=(ParentListView)findViewById(R.id.list_standard);
		addButton=(Button)findViewById(R.id.btn_add);
		// Must follow the lookups above, since initViews uses titleView and standardList.
		initViews();
	}
	
	@Override
	protected final void initViews() {
		leftButton=(ImageButton)this.findViewById(R.id.imgbtn_left);
		addRemoteButton=(Button)findViewById(R.id.btn_add_standard_remote);
		leftButton.setOnClickListener(new ManagerRefreshClickListener(this));
		addRemoteButton.setOnClickListener(new ManagerScanClickListener(this));
		ImageView imageView=(ImageView)findViewById(R.id.img_no_standard);
		imageView.setOnClickListener(new ManagerRetryClickListener(this));
		this.titleView.setText(R.string.standard_remote_manager);
		List<String> strings=RemoteStandardStore.getInstance(getApplicationContext()).getNames();
		List<RemoteTarget> remotes=new ArrayList<RemoteTarget>();
		for(String name:strings){
			RemoteTarget remote=new RemoteTarget(name);
			remotes.add(remote);
		}
		// The replaced adapter's voice thread is stopped so that it does not outlive the adapter.
		if(remoteAdapter2!=null)remoteAdapter2.stopVoiceThread();
		remoteAdapter2=new StandardRemoteAdapter2(this, standardList, this, statusHandler, remotes, this);
		standardList.setAdapter(remoteAdapter2);
		if(remoteAdapter2.getCount()>0){
			showStandardList();
		}
		// An existing link shows the list even when no names are stored, and marks the connected
		// device's remote as CONTECTED.
		if(IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).isConnected()){
			this.selectedRemote=new RemoteTarget(IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).getName());
			showStandardList();
			remoteAdapter2.updateDevice(IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).getConnectedDevice());
			remoteAdapter2.setItemState(selectedRemote, ConnectState.CONTECTED);
		}
		
	}

	/**
	 * Hides the empty-state views and re-attaches remoteAdapter2 after setting a one-pixel divider
	 * in the list_divider color.
	 */
	public final void showStandardList(){
		ImageView imageView=(ImageView)findViewById(R.id.img_no_standard);
		imageView.setVisibility(View.GONE);
		TextView textView=(TextView)findViewById(R.id.txt_no_standard);
		textView.setVisibility(View.GONE);
		standardList.setVisibility(View.VISIBLE);
		standardList.setDivider(new ColorDrawable(this.getResources().getColor(R.color.list_divider)));
		standardList.setDividerHeight(1);
		standardList.setAdapter(remoteAdapter2);
		
	}
	
	@Override
	public void onStart(){
		super.onStart();
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}
	
	/**
	 * Workers stop first. The link survives only when contectBtAsDevice is true and IxtetroBlueStd
	 * is connected; every other case disconnects.
	 */
	@Override
	protected void onDestroy(){
		if(remoteAdapter2!=null)remoteAdapter2.stopVoiceThread();
		if(remoteListAdapter!=null)remoteListAdapter.stopWorker();
		if(!contectBtAsDevice||!IxtetroBlueStd.getInstance(this).isConnected()){
			IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).disconnect();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 100 carries a KeyPosition JSON array. An empty or missing extra leaves
		// keyPositions unchanged. They are the placement of the remote being uploaded, so the
		// next remote is placed anew.
		if(resultCode==100){
			String json=data.getStringExtra("KeyPosition");
			if(json!=null&&json.length()>0){
				keyPositions=JSON.parseArray(json, KeyBinding.class);
				SceneManager.getInstance().reload();
				// getKeyPositions returns the parsed list only until it is cleared right after
				// retryUpload returns.
				if(this.remoteListAdapter!=null)remoteListAdapter.retryUpload();
				keyPositions=null;
			}
		}
		
	}

	public final List<KeyBinding> getKeyPositions() {
		return keyPositions;
	}

	/**
	 * Cancelling a dialog that has this activity as its listener stops any running scan.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).stopScan();
	}

	/**
	 * Callbacks that arrive after destruction are dropped. A null device posts NotFoundRunnable;
	 * any other device is recorded and posted with ConnectRunnable, so both run on handler's
	 * thread.
	 */
	@Override
	public final void onDeviceFound(BlueDevice blueDevice) {
		if(!isDestroyed()){
			if(blueDevice==null){
				handler.post(new NotFoundRunnable(this));
			}else{
				deviceList.add(blueDevice);
				handler.post(new ConnectRunnable(this, blueDevice));
			}
		}
		
	}

	/**
	 * Posted through handler like the scan callbacks, and dropped once the activity is destroyed.
	 */
	@Override
	public final void onConnectResult(Object data, int event) {
		if(!isDestroyed())handler.post(new ConnectResultRunnable2(this, data, event));
		
	}

	/**
	 * Switches to the add-remote panel and builds a new StandardRemoteAdapter for selectedRemote,
	 * stopping the previous adapter's worker first. An empty list shows the add button and the
	 * no-remote image and wires the button to AddRemoteClickListener; otherwise both are hidden.
	 */
	@Override
	public final void refresh() {
		this.titleView.setText(R.string.standard_select_remote);
		this.addRemoteLayout.setVisibility(View.VISIBLE);
		this.btLayout.setVisibility(View.GONE);
		ListView list=(ListView)findViewById(R.id.list_remote);
		if(remoteListAdapter!=null)remoteListAdapter.stopWorker();
		remoteListAdapter=new StandardRemoteAdapter(this, list, selectedRemote, this.mainHandler);
		list.setAdapter(remoteListAdapter);
		if(remoteListAdapter.getCount()==0){
			addButton.setVisibility(View.VISIBLE);
			findViewById(R.id.imageNoremote).setVisibility(View.VISIBLE);
			addButton.setOnClickListener(new AddRemoteClickListener(this));
		}else{
			findViewById(R.id.imageNoremote).setVisibility(View.GONE);
			addButton.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Remembers the target, drops any current link and resets the row states, then either scans or
	 * connects. With no known device and Bluetooth available but off, it only asks to enable and
	 * returns with the row unmarked; otherwise it restarts the scan and sets pendingName after
	 * startScan. With a known device, a connect result other than 0 marks the row CONTECTERROR,
	 * shows an error and returns, while 0 falls through to CONTECTING, as does the scan path.
	 */
	private void connectRemote(RemoteTarget target) {
		this.selectedRemote=target;
		//连接新设备前先断开已连接的设备
		if(IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).isConnected()){
			IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).disconnect();
		}
		this.remoteAdapter2.resetStates();
		if(selectedRemote.getDevice()==null){
			String name=target.getDisplayName();
			if(!BluetoothUtil.isEnabled()&&BluetoothUtil.isAvailable(this)){
				BluetoothUtil.requestEnable(this);
				return;
			}else{
				connecting=false;
				this.pendingName=null;
				ImageView imageView=(ImageView)StandardRemoteManagerActivity.this.findViewById(R.id.img_no_standard);
				imageView.setVisibility(View.GONE);
				TextView textView=(TextView)StandardRemoteManagerActivity.this.findViewById(R.id.txt_no_standard);
				textView.setVisibility(View.GONE);

				IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).disconnect();
				IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).stopScan();
				IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).startScan(15,this);
				this.pendingName=name;
			}
		}else{
			int ret=IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).connect(this.selectedRemote.getDevice(),this);
			if(ret!=0){
				this.remoteAdapter2.setItemState(target, ConnectState.CONTECTERROR);
				Toast.makeText(this, R.string.standard_remote_contect_error, Toast.LENGTH_SHORT).show();
				return;
			}
		}
		this.remoteAdapter2.setItemState(target, ConnectState.CONTECTING);
	}

	/**
	 * Refused while any row is connecting or uploading. NONE and CONTECTERROR rows connect; in
	 * every other state, such as CONTECTED, the row only becomes selectedRemote and pendingName is
	 * cleared.
	 */
	@Override
	public final void onSelect(int position) {
		if(this.remoteAdapter2.getStates().contains(ConnectState.CONTECTING)){
			Toast.makeText(this, R.string.standard_remote_contecting, Toast.LENGTH_SHORT).show();
			return;
		}
		if(this.remoteAdapter2.getStates().contains(ConnectState.UPLOADING)){
			Toast.makeText(this, R.string.standard_remote_uploading, Toast.LENGTH_SHORT).show();
			return;
		}
		pendingName=null;
		ConnectState contectState=remoteAdapter2.getItemState(position);
		RemoteTarget target=this.remoteAdapter2.getItemAt(position);
		this.selectedRemote=target;
		if(contectState==ConnectState.NONE||contectState==ConnectState.CONTECTERROR){
			this.connectRemote(target);
		}
		if(contectState==ConnectState.CONTECTING){
			Toast.makeText(this, R.string.standard_remote_contecting, Toast.LENGTH_SHORT).show();
		}
	}

}
