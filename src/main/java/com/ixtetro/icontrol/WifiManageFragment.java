/*
 * Hosts the remote screens for a Wi-Fi connected box. Each tab is an activity run inside a
 * LocalActivityManager, and that activity's decor view becomes a ViewPager page; tab labels,
 * cursors and an action popup change with the current tab. Static fields (current device, tab
 * indexes, current tab) are shared with the handler and listener classes, while views, popups and
 * handlers are instance fields. onCreate registers with EventBus, binds the push-message service
 * and registers the tab broadcast receiver, and onDestroy undoes all three. onCreateView wires the
 * labels and starts a DelayedStartRunnable thread. The connection state arrives as numbered
 * messages on ottHandler.
 */
package com.ixtetro.icontrol;

import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.Vendor;
import com.elnotra.ott.AppCategory;
import com.elnotra.ott.AppStoreActivity;
import com.elnotra.ott.AppMenuOption;
import com.elnotra.ott.DeviceMenuOption;
import com.elnotra.ott.HandlerMenuOption;
import com.elnotra.ott.NewViewPager;
import com.elnotra.ott.OttMenuOption;
import com.elnotra.ott.OttClient;
import com.elnotra.ott.OttSpinnerAdapter;
import com.elnotra.ott.ReceiveServerPushMessage;
import com.elnotra.ott.RemoteControlMenuOption;
import com.elnotra.ott.TuziVideoCategoryListActivity;
import com.elnotra.ott.VideoSourceAdapter;
import com.elnotra.ott.WifiMainActivity;
import com.elnotra.ott.WifiRemoteControlActivity;
import com.elnotra.ott.WifiRemoteControlPadActivity;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.LoadingDialog;
import com.ixtetro.icontrol.ottremote.OttRemote;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class WifiManageFragment extends BaseRemoteFragment {

	/**
	 * Static, so handlers, listeners and runnables can reach the device without a fragment
	 * reference. Only the one-argument constructor sets it; the no-argument constructor leaves it
	 * as it was.
	 */
	public static OttRemote currentDevice;

	private PopupWindow controllerMenuPopup;
	TextView remoteText;

	public WifiManageFragment(){
		super();
	}
	
	/**
	 * Makes remote the current device. The application-wide OTT client is replaced only when none
	 * exists or its IP differs from remote's id, so reopening the same box keeps the existing
	 * client.
	 */
	public WifiManageFragment(OttRemote remote){
		super();
		currentDevice = remote;
		if(IControlApplication.getOttClient() == null || !IControlApplication.getOttClient().getIp().equals(remote.getId())){
			IControlApplication.setOttClient(remote.getOtt());
		}
	}
	
	TextView appManageText;
	TextView appStoreText;
	TextView videoSeparator;
	TextView storeSeparator;

	TextView controlCursor;
	TextView movieCursor;
	TextView appCursor;
	TextView storeCursor;
	/**
	 * Set in onCreateView and used to build tab intents; onDestroy sets it back to null.
	 */
	Context activityContext = null;

	/**
	 * Category highlighted in the classify grid and passed to the store page; it starts as ALL.
	 */
	AppCategory currentCategory = AppCategory.ALL;
	/**
	 * While true, WifiManageHandler ignores every message; RetryInitRunnable resets it to false.
	 */
	boolean initCancelled = false;

	private View headerView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering with EventBus lets onEventMainThread receive VideoSource events; onDestroy
		// unregisters.
		EventBus.getDefault().register(this);
		Intent intent = new Intent(getActivity(), ReceiveServerPushMessage.class);
		getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		IntentFilter filter = new IntentFilter();
		filter.addAction("TAB_CHANGE");
		getActivity().registerReceiver(tabChangeReceiver, filter);
		
		// For the ABOV brand only the control and app tabs exist. They take pages 0 and 1, and the
		// video and store tabs get -1, an index no pager page has.
		if(IControlApplication.appBrand == Vendor.ABOV){
			controlTabIndex = 0;
			appTabIndex = 1;
		
			videoTabIndex = -1;
			storeTabIndex = -1;
		}
	}
	
	/**
	 * Tab positions in the pager, in the order initViewPager adds pages: control, video, app,
	 * store. Because they are static, the ABOV change made in onCreate also holds for later
	 * instances.
	 */
	public static int appTabIndex = 2;
	public static int controlTabIndex = 0;
	public static int storeTabIndex = 3;
	public static int videoTabIndex = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.wifi_manage_layout, null);
		activityContext = getActivity();
		// Passing true runs the manager in single mode, which keeps at most one embedded activity
		// resumed.
		localActivityManager = new LocalActivityManager(getActivity(), true);

		// Hands the saved state to the manager before any embedded activity is started.
		localActivityManager.dispatchCreate(savedInstanceState);
		headerView = v.findViewById(R.id.header);
		// The header stays hidden until the static onResume helper shows it, after the pager has
		// been built.
		headerView.setVisibility(View.GONE);
		remoteText = (TextView) v.findViewById(R.id.remote);
		tuziVideoText = (TextView) v.findViewById(R.id.tuzi_video);
		appManageText = (TextView) v.findViewById(R.id.app_manage);
		appStoreText = (TextView) v.findViewById(R.id.app_stroe);

		appCursor = (TextView) v.findViewById(R.id.cursor_app);
		controlCursor = (TextView) v.findViewById(R.id.cursor_control);
		movieCursor = (TextView) v.findViewById(R.id.cursor_movie);
		storeCursor = (TextView) v.findViewById(R.id.cursor_store);

		// Each label jumps to its tab index. The indexes are read here, after onCreate has applied
		// any ABOV change.
		appManageText.setOnClickListener(new PageSelectClickListener2(this, appTabIndex));
		remoteText.setOnClickListener(new PageSelectClickListener2(this, controlTabIndex));
		appStoreText.setOnClickListener(new PageSelectClickListener2(this, storeTabIndex));
		tuziVideoText.setOnClickListener(new PageSelectClickListener2(this, videoTabIndex));

		videoSeparator = (TextView) v.findViewById(R.id.seperator_video);
		storeSeparator = (TextView) v.findViewById(R.id.seperator_store);

		if(IControlApplication.appBrand == Vendor.ABOV){
			tuziVideoText.setVisibility(View.GONE);
			appStoreText.setVisibility(View.GONE);
			videoSeparator.setVisibility(View.GONE);
			storeSeparator.setVisibility(View.GONE);
			storeCursor.setVisibility(View.GONE);
			movieCursor.setVisibility(View.GONE);
		}
		
		
		// All cursors are hidden first, then the one for currentTab is shown. currentTab is
		// static, so a value set in an earlier instance still applies.
		controlCursor.setVisibility(View.INVISIBLE);
		appCursor.setVisibility(View.INVISIBLE);
		storeCursor.setVisibility(View.INVISIBLE);
		movieCursor.setVisibility(View.INVISIBLE);
		if(currentTab == appTabIndex){
			appCursor.setVisibility(View.VISIBLE);
		}else if(currentTab == controlTabIndex){
			controlCursor.setVisibility(View.VISIBLE);
		}else if(currentTab == storeTabIndex){
			storeCursor.setVisibility(View.VISIBLE);
		}else if(currentTab == videoTabIndex){
			movieCursor.setVisibility(View.VISIBLE);
		}
		
		// Added in the default tab order: control, video, app, store.
		tabTextViews.add(remoteText);
		tabTextViews.add(tuziVideoText);
		tabTextViews.add(appManageText);
		tabTextViews.add(appStoreText);

		// Created on the main thread, so work posted to it from the background thread runs on the
		// main thread.
		Handler handler2 = new Handler();
		
		Thread thread = new Thread(new DelayedStartRunnable(this, handler2, v));
		thread.start();

		return v;
	}

	/**
	 * Starts the embedded activity under tag and returns its decor view for use as a pager page.
	 * getActivity later finds the activity by the same tag, for example "store" in
	 * ClassifyClickListener and "video" in onEventMainThread.
	 */
	private View startTabActivity(String tag, Intent starter) {
		starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Window window = localActivityManager.startActivity(tag, starter);
		View v = window.getDecorView();
		return v;

	}

	/**
	 * 创建各标签页并装入 ViewPager
	 */
	void initViewPager(View v) {
		// Does nothing when the fragment has no activity, which is the case once it is detached.
		if(getActivity() != null){
			viewPager = (NewViewPager) v.findViewById(R.id.viewpage);
			ArrayList<View> pages = new ArrayList<>();
			// Large fixed-orientation tablets get the pad layout; both layouts use the tag
			// "control".
			if(ScreenAdapter.isFixedOrientation() && ScreenAdapter.getInstance(IControlApplication.getAppContext()).isLargeTablet()){
				pages.add(startTabActivity("control", new Intent(activityContext, WifiRemoteControlPadActivity.class)));
			}else{
				pages.add(startTabActivity("control", new Intent(activityContext, WifiRemoteControlActivity.class)));
			}
			// Pages are added in tab order. Leaving out video and store for ABOV makes app the
			// second page, which matches appTabIndex 1.
			if(IControlApplication.appBrand != Vendor.ABOV){
				pages.add(startTabActivity("video", new Intent(activityContext, TuziVideoCategoryListActivity.class)));
			}
			pages.add(startTabActivity("app", new Intent(activityContext, WifiMainActivity.class)));
			if(IControlApplication.appBrand != Vendor.ABOV){
				pages.add(startTabActivity("store", new Intent(activityContext, AppStoreActivity.class)));
			}
			viewPager.setAdapter(new ViewPagerAdapter(this, pages));
			// A limit of 4 keeps every page (at most four) alive offscreen, so swiping does not
			// destroy the embedded activity views.
			viewPager.setOffscreenPageLimit(4);
			viewPager.setCurrentItem(currentTab);
			viewPager.setOnPageChangeListener(new PageChangeListener(this));
			((WifiMainActivity) localActivityManager.getActivity("app")).setHandler(handler);
		}
	}

	/**
	 * 连接盒子: a box whose helper is not ready yet is connected (reported to ottHandler); a ready
	 * one reloads its apps. Runs on a worker thread.
	 */
	static void updateOtt(WifiManageFragment fragment) {
		OttClient ott = currentDevice.getOtt();
		// A ready server only reloads channels; otherwise init reports its progress and result as
		// messages on ottHandler.
		if (ott.isServerReady()) {
			ott.loadChannels();
		} else {
			ott.init(fragment.ottHandler);
		}
	}

	/**
	 * Second start step, on the main thread: builds the tab pages in the inflated view and shows
	 * the header.
	 */
	static void onResume(WifiManageFragment fragment, View v) {
		fragment.initViewPager(v);
		fragment.headerView.setVisibility(View.VISIBLE);
	}

	/**
	 * Static so setTuziVideoText works without a fragment reference; it holds the label from the
	 * most recent onCreateView.
	 */
	static TextView tuziVideoText;

	public static void setTuziVideoText(String videoSourceText){
		tuziVideoText.setText(videoSourceText);
	}

	PopupWindow classifyPopup;

	/**
	 * Builds the action menu for a tab. The control tab gets remote-control options plus a handler
	 * option; on large fixed-orientation tablets it gets only the handler option. The app tab gets
	 * device and app options, and any other tab gets no options. Any open menu is closed and a new
	 * popup is built on every call.
	 */
	private void showControllerMenu(int currentPageIndex, View clickView) {
		List<OttMenuOption> menuOpts = new ArrayList<>();
		if(currentPageIndex == controlTabIndex){
			if(ScreenAdapter.getInstance(IControlApplication.getAppContext()).isLargeTablet() && ScreenAdapter.isFixedOrientation()){
				localActivityManager.getActivity("control");
			}else{
				WifiRemoteControlActivity remoteControlActivity;
				remoteControlActivity = (WifiRemoteControlActivity) localActivityManager.getActivity("control");
				// The options are created with the previous popup, which may be null; the loop
				// below points each of them at the new popup.
				RemoteControlMenuOption opt = new RemoteControlMenuOption(controllerMenuPopup, getActivity(), 0);
				opt.setRemoteControlActivity(remoteControlActivity);
				menuOpts.add(opt);
				// The edit-mode option (type 1) is added only when no client exists or the
				// client's server is ready.
				if(IControlApplication.getOttClient() == null || (IControlApplication.getOttClient() != null && IControlApplication.getOttClient().isServerReady())){
					RemoteControlMenuOption editModeOpt = new RemoteControlMenuOption(controllerMenuPopup, getActivity(), 1);
					editModeOpt.setRemoteControlActivity(remoteControlActivity);
					menuOpts.add(editModeOpt);
				}
			}
			menuOpts.add(new HandlerMenuOption(controllerMenuPopup, handler));
		}else if(currentPageIndex == appTabIndex){
			menuOpts.add(new DeviceMenuOption(controllerMenuPopup, getActivity(), handler, currentDevice));
			menuOpts.add(new AppMenuOption(controllerMenuPopup, getActivity()));
		}
		if(controllerMenuPopup != null && controllerMenuPopup.isShowing()){
			controllerMenuPopup.dismiss();
		}
		View customView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_controller_menu, null);
		ListView listView = (ListView) customView.findViewById(R.id.listview_contoller_menu_opts);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			listView.setSelector(R.drawable.selector_list_item);
		}
		OttSpinnerAdapter adapter = new OttSpinnerAdapter(menuOpts, getActivity());
		listView.setAdapter(adapter);
		// The width is half the shorter screen side: for a 1080x1920 screen, 1080 * 1 / 2 gives
		// 540.
		int popWidth = ScreenAdapter.screenWidth < ScreenAdapter.screenHeight ? ScreenAdapter.screenWidth  * 1/2 : ScreenAdapter.screenHeight * 1 / 2;
		controllerMenuPopup = new PopupWindow(customView, popWidth, LayoutParams.WRAP_CONTENT);
		// With no options the popup is never shown; calling dismiss on a popup that is not showing
		// does nothing.
		if(menuOpts.size() == 0){
			controllerMenuPopup.dismiss();
		}else{
			for(OttMenuOption opt : menuOpts){
				opt.setPopupWindow(controllerMenuPopup);
			}
			// A background drawable together with setOutsideTouchable lets a touch outside close
			// the popup.
			controllerMenuPopup.setBackgroundDrawable(new BitmapDrawable());
			controllerMenuPopup.setOutsideTouchable(true);
			controllerMenuPopup.setFocusable(true);
			// Drops the popup 7 px below the clicked view.
			controllerMenuPopup.showAsDropDown(clickView, 0,  7);
		}
	}

	/**
	 * Set when the class loads from controlTabIndex's default of 0, which is declared earlier in
	 * the class; this happens before onCreate can apply the ABOV indexes.
	 */
	static int currentTab = controlTabIndex;

	public static int getCurrentTab() {
		return currentTab;
	}

	LocalActivityManager localActivityManager = null;
	NewViewPager viewPager = null;
	List<TextView> tabTextViews = new ArrayList<>();

	/**
	 * The action button toggles a popup for the current tab: the category grid on the store tab,
	 * the source list on the video tab, and the rebuilt controller menu on other tabs. The first
	 * two popups are built once and reused, so a tap while one is showing closes it.
	 */
	@Override
	public void onActionClick(View actionView) {
		if(currentTab == storeTabIndex){	//应用分类
			if(classifyPopup != null && classifyPopup.isShowing()){
				classifyPopup.dismiss();
			}else{
				if(classifyPopup == null){
					View view = LayoutInflater.from(getActivity()).inflate(R.layout.app_classify_popup, null);
					GridView gridView = (GridView) view.findViewById(R.id.gridView1);
					// Lists every AppCategory constant, including SEARCH, which
					// ClassifyClickListener handles on its own.
					List<AppCategory> categorys = new ArrayList<>();
					for(int i=0; i<AppCategory.values().length; i++){
						categorys.add(AppCategory.values()[i]);
					}
					AppClassifyAdapter adapter = new AppClassifyAdapter(this, categorys);
					gridView.setAdapter(adapter);
					classifyPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				}
				classifyPopup.setBackgroundDrawable(new BitmapDrawable());
				classifyPopup.setOutsideTouchable(true);
				classifyPopup.setFocusable(true);
				classifyPopup.showAsDropDown(actionView);
			}
		}else if(currentTab == videoTabIndex){	//视频源选择
			if(videoMenuPopup != null && videoMenuPopup.isShowing()){
				videoMenuPopup.dismiss();
			}else{
				if(videoMenuPopup == null){
					View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_controller_menu, null);
					ListView listView = (ListView) view.findViewById(R.id.listview_contoller_menu_opts);
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
						listView.setSelector(R.drawable.selector_list_item);
					}
					VideoSourceAdapter adapter = new VideoSourceAdapter(getActivity());
					listView.setAdapter(adapter);
					int popWidth = ScreenAdapter.screenWidth < ScreenAdapter.screenHeight ? ScreenAdapter.screenWidth  * 1/2 : ScreenAdapter.screenHeight * 1 / 2;
					videoMenuPopup = new PopupWindow(view, popWidth, LayoutParams.WRAP_CONTENT);
				}
				videoMenuPopup.setBackgroundDrawable(new BitmapDrawable());
				videoMenuPopup.setOutsideTouchable(true);
				videoMenuPopup.setFocusable(true);
				videoMenuPopup.showAsDropDown(actionView);
			}
		}else{
			showControllerMenu(currentTab, actionView);
		}
	}

	private ServiceConnection serviceConnection = new MessengerServiceConnection(this);
	Messenger messenger;


	LoadingDialog progressDialog;
	/**
	 * Receives the OTT init progress codes; WifiManageHandler drops them while initCancelled is
	 * set or the fragment is not visible.
	 */
	Handler ottHandler = new WifiManageHandler(this);

	Handler messageHandler = new RefreshHandler2(this);
	
	/**
	 * 处理切换标签页的广播
	 */
	private BroadcastReceiver tabChangeReceiver = new TabChangeReceiver(this);

	/**
	 * Posts 110 to the inherited handler; WifiManageHandler calls this on its failure path.
	 */
	protected void sendConnectStart() {
		handler.sendEmptyMessage(110);
	}

	/**
	 * Posts 111 to the inherited handler; WifiManageHandler calls this on each of its connected
	 * outcomes.
	 */
	protected void sendConnectDone() {
		handler.sendEmptyMessage(111);
	}
	
	/**
	 * Keeps one LoadingDialog. The cancel listener is attached only when the dialog is first
	 * created; later calls only replace the message and show it again.
	 */
	protected void showProgressDialog(int msgId) {
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(getActivity());
			progressDialog.setMessage(msgId);
			progressDialog.show();
			
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(new ProgressCancelListener(this));
		} else {
			progressDialog.setMessage(msgId);
			progressDialog.show();
		}
	}
	

	@Override
	public void onDestroy() {
		// Undoes each registration made in onCreate. Unregistering a receiver or unbinding a
		// service that was never registered throws, so these calls must stay paired with onCreate.
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		getActivity().unregisterReceiver(tabChangeReceiver);
		getActivity().unbindService(serviceConnection);
		if(localActivityManager != null){
			// isFinishing tells the embedded activities whether they are being finished along with
			// the host.
			localActivityManager.dispatchDestroy(getActivity().isFinishing());
		}
		activityContext = null;
	}
	
	private PopupWindow videoMenuPopup;
	
	/**
	 * EventBus calls this on the main thread for each VideoSource posted. It closes the source
	 * popup. For TUZI and the other stream source it records the source in BaseRemoteActivity,
	 * switches the video page and saves the choice. SEARCH opens the search screen instead.
	 */
	public void onEventMainThread(VideoSource source) {
		if(videoMenuPopup != null && videoMenuPopup.isShowing()){
			videoMenuPopup.dismiss();
		}
		switch (source) {
		case TUZI:
			BaseRemoteActivity.currentVideoSource = VideoSource.TUZI;
			// This needs the "video" page, which initViewPager adds only for brands other than
			// ABOV.
			TuziVideoCategoryListActivity tuziVideoCategoryListActivity = (TuziVideoCategoryListActivity) localActivityManager.getActivity("video");
			tuziVideoCategoryListActivity.switchSource(source);
			TuziVideosCacherManager.saveVideoSource(source);
			break;
		case YOUKU:
			BaseRemoteActivity.currentVideoSource = VideoSource.YOUKU;
			TuziVideoCategoryListActivity activity = (TuziVideoCategoryListActivity) localActivityManager.getActivity("video");
			activity.switchSource(source);
			TuziVideosCacherManager.saveVideoSource(source);
			break;
		case SEARCH:
			Intent intent = new Intent(activityContext, TuziVideoSearchActivity.class);
			activityContext.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
