/*
 * Hosts the TV remote screen as a ViewPager of up to three child pages: the IR remote controller
 * at index 0, the channel list at 1 and the EPG now-showing page at 2, under a tab header whose
 * bold text and underline follow the selected page. Helper listener classes in the package read
 * and write its package-private fields: the tabs and viewPager for navigation, currentPage for
 * routing the action button, and timeMode, otherTimeText, timeSelectListener and popupWindow for
 * the EPG menu and time choice. Remote, model, handler and activity setters are forwarded to the
 * wrapped controller fragment.
 */
package com.ixtetro.icontrol;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.FloatView;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.Vendor;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.UserManager;
import com.elnotra.view.ControllerMenuAdapter;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.OnTimeSelectListener;
import com.elnotra.view.fragment.NowFragment;
import com.elnotra.view.fragment.TvForenoticeChannelFragment;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.BaseRemote;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.util.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 电视机遥控器
 */
public final class TvRemoteFragment extends BaseRemoteFragment {

	/**
	 * Built only by the three-argument constructor; most delegating methods dereference it
	 * directly, so they rely on that constructor having run.
	 */
	private NormalIrRemoteFragment remoteController;
	private Remote remote3;

	private LoadingDialog loadingDialog;

	MyViewPager viewPager;
	NowFragment epgFragment;
	private TvForenoticeChannelFragment channelFragment;

	/**
	 * 当前页
	 * 
	 */
	int currentPage = 0;
	private RelativeLayout showTitleLayout;
	private RelativeLayout channelTitleLayout;

	View titleView;

	TextView controlTab;
	TextView showTab;
	TextView channelTab;

	TextView controlTabLine;
	TextView showTabLine;
	TextView channelTabLine;

	public TvRemoteFragment() {

	}

	public TvRemoteFragment(Remote tvRemote, RelativeLayout masterLayout,
			FloatView floatView) {
		this.remote3 = tvRemote;
		remoteController = new NormalIrRemoteFragment(tvRemote, masterLayout, floatView);
		remoteController.setRelayoutListener(this);

		epgFragment = new NowFragment();
		channelFragment = new TvForenoticeChannelFragment();
	}

	/**
	 * 下次创建视图时跳转到节目单
	 */
	private static boolean jumpToEpgOnCreate = false;

	/**
	 * 请求下次创建视图时跳转到节目单
	 */
	public static void requestEpgJump() {
		// The flag is static, so a request made before any fragment exists applies to the next
		// view created; onCreateView clears it once used.
		jumpToEpgOnCreate = true;
	}

	/**
	 * The EPG pages appear only for simplified Chinese with an app brand other than Vendor.ABOV;
	 * every other language hides them.
	 */
	private static boolean isEpgHidden() {
		Language lan = Language.getCurrent();
		switch (lan) {
		case SIMPLIFIED_CHINESE:
			if (IControlApplication.appBrand != Vendor.ABOV) {
				return false;
			}
			return true;
		default:
			return true;

		}
	}

	@Override
	public final void setHandler(final Handler handler) {
		super.setHandler(handler);
		if (remoteController != null) {
			remoteController.setHandler(handler);
		}
	}

	@Override
	public final void onActionClick(View button) {
		// On the control page the action goes to the remote controller; on the channel or EPG page
		// it opens the menu popup.
		if (currentPage == 0) {
			remoteController.onActionClick(button);
		} else {
			Logger.debug("StbIrRemoteFragment", "showPopWindow.......");
			int screenWidth;
			// The popup width is 3/7 of the shorter screen side: 1080x1920 gives 3 * 1080 / 7 =
			// 462 px after integer division.
			if (ScreenAdapter.screenWidth >= ScreenAdapter.screenHeight) {
				screenWidth = 3 * ScreenAdapter.screenHeight / 7;
			} else {
				screenWidth = 3 * ScreenAdapter.screenWidth / 7;
			}
			View menuView = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_controller_menu, null);
			// A new popup is built on each click and kept in popupWindow, where
			// TvMenuItemClickListener dismisses it after handling an item.
			popupWindow = new PopupWindow(menuView, screenWidth,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			// A background drawable is set together with outside-touchable so taps outside the
			// popup can close it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());

			ListView listView = (ListView) menuView
					.findViewById(R.id.listview_contoller_menu_opts);

			if (android.os.Build.VERSION.SDK_INT >= 11) {
				listView.setSelector(R.drawable.selector_list_item);
			}

			ControllerMenuAdapter adapter = new ControllerMenuAdapter(button, getActivity(), popupWindow);

			listView.setAdapter(adapter);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				listView.setSelector(R.drawable.selector_list_item);
			}
			listView.setOnItemClickListener(new TvMenuItemClickListener(this,
					adapter));
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			// Shown below the action button, shifted 7 px upward.
			popupWindow.showAsDropDown(button, 0, -7);
		}
	}

	@Override
	public final void setRemoteModel(BaseRemote controller) {
		super.setRemoteModel(controller);
		remoteController.setRemoteModel(controller);
	}

	@Override
	public final void setRemote(RemoteInfo tvRemote) {
		super.setRemote(tvRemote);
		remoteController.setRemote(tvRemote);
	}

	@Override
	public final void setActivity(BaseRemoteActivity activity) {
		super.setActivity(activity);
		remoteController.setActivity(activity);
	}

	@Override
	public final void onRefreshFlag(boolean flag) {
		if (viewPager != null) {
			viewPager.setScrollable(flag);
		}
	}

	/**
	 * Keys go to the controller's volume-key handling; with no controller they are reported as not
	 * handled.
	 */
	final boolean dispatchRemoteKey(int keyCode, Remote config) {
		if (remoteController != null)
			return remoteController.dispatchVolumeKey(keyCode, config);
		else
			return false;
	}

	public final RemoteLayout getRemoteLayout() {
		return remoteController.getRemoteLayout();
	}

	@Override
	public final void onDismissFlag(boolean isStart) {
		if (isStart) {// 头部条隐藏
			titleView.setVisibility(View.GONE);
		} else {// 头部条显示
			titleView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_stb_remote,
				null);

		viewPager = (MyViewPager) rootView.findViewById(R.id.vp_container);

		controlTab = (TextView) rootView.findViewById(R.id.txt_control);

		showTab = (TextView) rootView.findViewById(R.id.txt_show);

		channelTab = (TextView) rootView.findViewById(R.id.txt_channel);

		controlTabLine = (TextView) rootView.findViewById(R.id.txt_control_line);

		showTabLine = (TextView) rootView.findViewById(R.id.txt_show_line);

		channelTabLine = (TextView) rootView.findViewById(R.id.txt_channel_line);

		titleView = rootView.findViewById(R.id.title);

		showTitleLayout = (RelativeLayout) rootView.findViewById(R.id.title_show);
		channelTitleLayout = (RelativeLayout) rootView.findViewById(R.id.title_channel);

		try {
			controlTab.getPaint().setFakeBoldText(true);
			showTab.getPaint().setFakeBoldText(false);
			channelTab.getPaint().setFakeBoldText(false);

			controlTabLine.setVisibility(View.VISIBLE);
			showTabLine.setVisibility(View.GONE);
			channelTabLine.setVisibility(View.GONE);
		} catch (Exception e) {
		}

		// Page order must match the indices used by the tab click listeners and
		// EpgPageChangeListener: controller 0, channel list 1, EPG 2.
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(remoteController);
		if (isEpgHidden()) {
			showTitleLayout.setVisibility(View.GONE);
			channelTitleLayout.setVisibility(View.GONE);
		} else {
			fragments.add(channelFragment);
			// 节目
			fragments.add(epgFragment);
		}

		// With only the controller page, swiping and the tab header are turned off.
		if (fragments.size() == 1) {
			viewPager.setScrollable(false);
			titleView.setVisibility(View.GONE);

		} else {
			viewPager.setScrollable(true);
			titleView.setVisibility(View.VISIBLE);
		}
		pagerAdapter = new MainPagerAdapter(this, getChildFragmentManager(),
				fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager
				.setOnPageChangeListener(new EpgPageChangeListener(this));

		// The jump is honoured only when the EPG page exists; otherwise the request stays pending
		// for a later view.
		if (!isEpgHidden() && jumpToEpgOnCreate) {
			// 避免重复执行从外部引导跳转到节目单页
			viewPager.setCurrentItem(2);
			jumpToEpgOnCreate = false;
		}
		controlTab.setOnClickListener(new ControlTabClickListener(this));
		showTab.setOnClickListener(new ShowTabClickListener(this));
		channelTab.setOnClickListener(new ChannelTabClickListener(this));

		UserManager.getInstance();
		// A loading dialog appears unless the EPG-only-on-wifi preference is on or the wifi
		// setting preference (default true) is off; onDestroy dismisses it if still showing.
		if (!AppPreferences.getInstance().getPreferences().getBoolean(
						"vaiable_epg_only_use_wifi", false)
				&& AppPreferences.getInstance().getPreferences().getBoolean(
						"vaiable_wifi_setting", true)) {
			loadingDialog = new LoadingDialog(getActivity());
			loadingDialog.show();
		}

		return rootView;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public final void onDetach() {

		super.onDetach();

		// After detaching, the support Fragment's private mChildFragmentManager field is set to
		// null by reflection; if the field is absent or inaccessible, a RuntimeException is
		// thrown.
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	// 遥控器和节目单页的适配器
	MainPagerAdapter pagerAdapter;

	/**
	 * 0 = now, 1 = prime time, 2 = another chosen time; written by TimeSelectCallback and read
	 * when the time dialog opens.
	 */
	int timeMode = 0;
	/**
	 * Day label plus HH:mm, shown only in mode 2.
	 */
	String otherTimeText = null;

	/**
	 * Null until the time dialog first opens and replaced on each opening, which is why the now
	 * and prime-time listeners check it.
	 */
	OnTimeSelectListener timeSelectListener;

	PopupWindow popupWindow;
}
