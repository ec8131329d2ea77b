/*
 * Lists standard Bluetooth remotes and connects to the one the user picks. The list starts from
 * names stored in RemoteStandardStore, and scans add devices to it. The fragment is the scan
 * listener and connect callback for IxtetroBlueStd; those callbacks post Runnables to the main
 * looper, which share the package fields adapter, currentRemote, deviceFound, lastTarget,
 * probeButton and stateText. A search is either general (lastTarget null, every device listed) or
 * aimed at one stored name (lastTarget set, connect when it appears). The host activity is cast to
 * MachineTypeSelectActivity in the callbacks and onCreateView.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.example.autoscrollviewpager.AdPagerAdapter;
import com.example.autoscrollviewpager.AutoScrollViewPager;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BlueDevice;
import com.elnotra.dev.BlueDeviceListener;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.dev.ConnectCallback;
import com.elnotra.dev.DeviceInitializer;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IxtetroBlueStd;
import com.elnotra.standardremote.ConnectState;
import com.elnotra.standardremote.ProbeListAdapter;
import com.elnotra.standardremote.ProbeSelectListener;
import com.elnotra.standardremote.RemoteStandardStore;
import com.elnotra.standardremote.RemoteTarget;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.BlueConnectUtil;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.MachineTypeSelectActivity;
import com.ixtetro.icontrol.MachineTypeSelectActivityForStandard;

import java.util.ArrayList;
import java.util.List;

public final class StandardProbeFragment  extends Fragment implements BlueDeviceListener, ConnectCallback, ProbeSelectListener
{
	private ListView deviceListView;
	/**
	 * Created in initRemoteList during onCreateView, so it is null before the view exists.
	 */
	ProbeListAdapter adapter;
	private View rootView;
	AutoScrollViewPager viewPager;
	TextView stateText; // 显示搜索状态的文字
	public IControlApplication app;
	
	/**
	 * Device setup runs once, when the class loads, before any instance uses IxtetroBlueStd.
	 */
	static
	{
		DeviceInitializer.init(IControlApplication.getAppContext());
	}
	
	/**
	 * Passed to the adapter; message 1 starts a general search.
	 */
	private Handler handler = new ProbeHandler(this);
	/**
	 * onDeviceFound and onConnectResult post their UI work here so it runs on the main thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	
	/**
	 * The remote being connected; DeviceConnectRunnable drops results whose address differs from
	 * it.
	 */
	RemoteTarget currentRemote = null;
	
	ImageButton probeButton;
	Animation probeAnimation;
	/**
	 * Set when an aimed search finds its target; ProbeFailedRunnable reads it when the scan ends.
	 */
	boolean deviceFound;
	/**
	 * Null or empty means a general search; otherwise it holds the display name being searched
	 * for.
	 */
	String lastTarget;

	/**
	 * Connects directly when the remote already has a device, or else starts a scan aimed at its
	 * name and connects when DeviceFoundRunnable sees it.
	 */
	void startConnect(RemoteTarget remote)
	{
		// If requestEnable returns true, the settings screen opens and the method stops. Otherwise
		// it goes on.
		if (!BluetoothUtil.isEnabled()) {
			if (BluetoothUtil.requestEnable(getActivity()))
			{
				BluetoothUtil.openSettings(getActivity());
				return;
			}
		}

		// currentRemote is set before any scan or connect so the later result can be matched to
		// it.
		currentRemote = remote;
		IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).stopScan();
		adapter.resetStates();
		// A remote built from a stored name has no device yet, so it has to be found by a 15-unit
		// scan first.
		if (currentRemote.getDevice() == null)
		{
			String target = remote.getDisplayName();
			if (!BluetoothUtil.isEnabled() && BluetoothUtil.requestEnable(getActivity()))
			{
				BluetoothUtil.openSettings(getActivity());
			}
			else
			{
				deviceFound = false;
				lastTarget = null;
				adapter.resetStates();
				probeButton.setEnabled(false);
				stateText.setText(R.string.searching);
				IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).stopScan();
				getActivity().sendBroadcast(new Intent("intent_action_check_devices_request"));
				IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).resetScan();
				IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).startScan(15, this);
				// lastTarget is set only after the reset above, which clears it; this makes the
				// search an aimed one.
				lastTarget = target;
			}
			// The item shows CONTECTING on this path even when the settings screen opened instead
			// of a scan.
			adapter.setStateForItem(remote, ConnectState.CONTECTING);
		}
		else
		{
			// A nonzero return counts as an immediate failure; on 0 the item waits in CONTECTING
			// for onConnectResult.
			int result = IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).connect(currentRemote.getDevice(), this);
			if (result != 0)
			{
				adapter.setStateForItem(remote, ConnectState.CONTECTERROR);
				Toast.makeText(getActivity(), R.string.standard_remote_contect_error, Toast.LENGTH_SHORT).show();
				return;
			}
			adapter.setStateForItem(remote, ConnectState.CONTECTING);
		}
	}
	
	/**
	 * Builds one RemoteTarget per stored name, so remotes saved on earlier successful connections
	 * are listed before any scan.
	 */
	private void initRemoteList()
	{
		List<RemoteTarget> list = new ArrayList<RemoteTarget>();
		List<String> names = RemoteStandardStore.getInstance(getActivity().getApplicationContext()).getNames();
		for(String name : names)
		{
			list.add(new RemoteTarget(name));
		}
		adapter = new ProbeListAdapter(getActivity(), this, list, handler);
		deviceListView.setAdapter(adapter);
	}

	/**
	 * For the three ZAZA types it also broadcasts the type change and saves the type in
	 * preferences. Every type, BLUE_STD included, then gets the user-select broadcast carrying its
	 * value.
	 */
	static void sendDeviceSelected(DeviceType deviceType)
	{
		if (deviceType == DeviceType.SMART_ZAZA
			|| deviceType == DeviceType.POWER_ZAZA
			|| deviceType == DeviceType.SUPER_ZAZA)
		{
			Intent zazaintent = new Intent("com.elnotra.dev.audiodevice.action.zaza_type_cahnged");
			zazaintent.putExtra("com.elnotra.dev.audiodevice.intent.action.zaza_type", deviceType.getValue());
			IControlApplication.getAppContext().sendBroadcast(zazaintent);
			// commit() writes the preference synchronously before the broadcast below.
			AppPreferences.getInstance().getPreferences().edit()
					.putInt("vaiable_user_selected_zaza_type", deviceType.getValue()).commit();
		}
		Intent intent = new Intent("intent_action_check_devices_user_select");
		intent.putExtra("intent_action_params_user_select_dev", deviceType.getValue());
		IControlApplication.getAppContext().sendBroadcast(intent);
	}

	/**
	 * Shows the list and sets the adapter and row listener again on each call, so it can be called
	 * more than once.
	 */
	public final void showRemoteList()
	{
		deviceListView.setVisibility(View.VISIBLE);
		deviceListView.setAdapter(adapter);
		deviceListView.setOnItemClickListener(new ProbeItemClickListener(StandardProbeFragment.this));
	}

	@Override
	public final void onSelect(int position) {
		lastTarget = null;
		//如果没有连接，就开始连接
		ConnectState state = adapter.getStateAt(position);
		RemoteTarget remote = adapter.getItemAt(position);
		currentRemote = remote;
		if (state == ConnectState.NONE
				|| state == ConnectState.CONTECTERROR) {
			startConnect(remote);
		}

		// 在onconnectResult里处理跳转
		// 判断如果连接成功了，就跳转
		if (state == ConnectState.CONTECTED) {
			Intent intent = new Intent(getActivity(), MachineTypeSelectActivityForStandard.class);
			String CurrentSceneId = SceneManager.getInstance().getCurrentScene().getId();
			intent.putExtra("intent_params_scene_id", CurrentSceneId);
			startActivity(intent);
		}
	}
	
	@Override
	public final void onDeviceFound(final BlueDevice device)
	{
		MachineTypeSelectActivity activity = (MachineTypeSelectActivity) getActivity();
		if (activity != null && !activity.isDestroyed())
		{
			if (device == null)
			{
				mainHandler.post(new ProbeFailedRunnable(StandardProbeFragment.this));
			}
			else
			{
				mainHandler.post(new DeviceFoundRunnable(StandardProbeFragment.this, device));
			}
		}
	}

	@Override
	public final void onConnectResult(Object object, final int resultCode)
	{
		// A null result object is ignored, because the runnable needs the device's address.
		if (object == null)
			return;
		final BlueDevice device = (BlueDevice) object;

		MachineTypeSelectActivity activity = (MachineTypeSelectActivity) getActivity();
		if (activity != null && !activity.isDestroyed())
		{
			// With a live activity, the whole result is handled on the main thread by
			// DeviceConnectRunnable.
			mainHandler.post(new DeviceConnectRunnable(StandardProbeFragment.this, device, resultCode));
		}
		else
		{
			//连接成功，把名字输入到存量匹配的库里
			if (resultCode == 2)
			{
				RemoteStandardStore.getInstance(IControlApplication.getAppContext()).addName(device.name);
				sendDeviceSelected(DeviceType.BLUE_STD);
				BlueConnectUtil.saveDeviceType(IControlApplication.getInstance().getApplicationContext(), "yaoyao");
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The animation is loaded here because the search steps in the listener and handler start
		// it on probeButton.
		probeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.wifi_probe);
		app = (IControlApplication) getActivity().getApplication();
		rootView = inflater.inflate(R.layout.fragment_standard_probe, container, false);
		deviceListView = (ListView) rootView.findViewById(R.id.list_standard);
		deviceListView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
		deviceListView.setDividerHeight(1);
		// initRemoteList has to run before the connected check below, which uses the adapter.
		initRemoteList();
		
        stateText = (TextView) rootView.findViewById(R.id.txtview_wifi_device_probe_state);
        probeButton = (ImageButton) rootView.findViewById(R.id.imgbtn_standard_remote_probe);
        
        probeButton.setOnClickListener(new ProbeButtonClickListener(StandardProbeFragment.this));
        
        // If a device is already connected, it is listed right away in the CONTECTED state and
        // becomes currentRemote.
        if (IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).isConnected()){
        	currentRemote = new RemoteTarget(IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).getConnectedDevice());
        	showRemoteList();
        	adapter.addOrUpdateDevice(IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).getConnectedDevice());
        	adapter.setStateForItem(currentRemote, ConnectState.CONTECTED);
        }
        viewPager = (AutoScrollViewPager) rootView.findViewById(R.id.vp_ad);
        MachineTypeSelectActivity activity = (MachineTypeSelectActivity) getActivity();
        // This local adapter is the activity's ad pager adapter and hides the list adapter field
        // within this method.
        AdPagerAdapter adapter = activity.adapter;
        // The ad pager is hidden when the activity has no machine types or no ad pages.
        if (activity.machineTypes == null || activity.machineTypes.size() == 0 || adapter.getCount() == 0) {
            viewPager.setVisibility(View.GONE);
        } else {
            viewPager.setAdapter(adapter);
            viewPager.enableCycle();
            viewPager.enableStopScrollWhenTouch();
            viewPager.enableBorderAnimation();
            viewPager.startAutoScroll();
        }
		return rootView;
	}
	
	@Override
	public final void onResume()
	{
		super.onResume();
		
		// onResume can run without a view having been built, hence the null check before
		// refreshing connection states.
		if (adapter != null) {
			adapter.updateConnectedState();
		}
	}
}
