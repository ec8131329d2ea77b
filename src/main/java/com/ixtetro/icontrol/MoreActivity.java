/*
 * Builds the app's "more" settings screen. initViews looks up each row, gives most rows a pressed
 * highlight and a click target, and then shows or hides rows by login state, language, Bluetooth,
 * notice data and app brand. Stored preferences drive the voice, WiFi, shop badge and orientation
 * rows, and clicks write back to them. Device choice goes through a single-choice dialog, and
 * notifyDeviceSelected is the static helper that broadcasts a chosen type. onCreate registers an
 * account-state receiver before calling initViews, and onDestroy removes it.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.dev.DeviceChecker;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.UserManager;
import com.elnotra.view.DeviceSelectAdapter;
import com.ixtetro.icontrol.entity.IxtetroNotice;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.AccountEntity;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;
import com.umeng.update.UmengUpdateAgent;

import java.util.Date;
import java.util.List;

/**
 * 更多
 */
public class MoreActivity extends IControlBaseActivity {

	/**
	 * Row layouts for this screen. Most get a touch listener for the pressed highlight and a click
	 * listener in initViews.
	 */
	LinearLayout appIntroductionLayout;
	LinearLayout helpDocLayout;
	LinearLayout myAccountLayout;

	LinearLayout appDownloadLayout;
	LinearLayout shopLayout;

	LinearLayout setDeviceLayout;

	LinearLayout suggestionLayout;
	LinearLayout sysNoticeLayout;
	LinearLayout checkUpdateLayout;
	private LinearLayout remotePayLayout;
	LinearLayout ctrOrientationLayout;

	LinearLayout standardRemoteLayout;
	LinearLayout seniorSettingsLayout;
	LinearLayout customVersionsLayout;

	LinearLayout pushNoticeLayout;

	LinearLayout syncSettingsLayout;
	private LinearLayout voiceSettingLayout;

	/**
	 * Starts from IControlApplication's auto-select flag; each toggle writes straight back through
	 * setAutoSelectDevice.
	 */
	CheckBox autoSelectCheckBox;

	/**
	 * Looked up only when the current language is simplified or traditional Chinese, so it stays
	 * null in every other language.
	 */
	ImageView voiceSettingImage;

	ImageView wifiSettingImage;

	/**
	 * Visible only when at least one standard remote exists and the first-enter flag is still 0;
	 * otherwise it is hidden but keeps its space.
	 */
	ImageView standardWarningImage;

	TextView accountInfoText;

	/**
	 * Set once in initViews to the name DeviceChecker gives for deviceManager's current type, and
	 * not refreshed here after a new choice.
	 */
	TextView usingDeviceText;

	private TextView versionText;

	/**
	 * Paired with orientationImage to show the stored UI orientation; applyOrientation refreshes
	 * both after each change.
	 */
	private TextView orientationText;

	private View headerLayout;

	/**
	 * Hidden in initViews, although its scan button still gets a listener that opens
	 * WifiPlugScanActivity.
	 */
	private RelativeLayout rightBtnLayout;

	private ImageButton rightBtn;

	private ImageView orientationImage;

	/**
	 * Searches the list in order for deviceManager's current type, comparing enum constants by
	 * identity. It returns the first matching index, or 0 when the list is empty or lacks the
	 * type, so the dialog then starts at the top. Example: with list [A, B, C] and current type C
	 * the loop stops at i = 2 and returns 2.
	 */
	final int getUsingDevicePosition(List<DeviceType> list) {
		DeviceType usingType = deviceManager.getDeviceType();
		int pos = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) == usingType) {
				pos = i;
				break;
			}
		}
		Logger.debug("MoreActivity", "getUsingDevPos...........当前在用设备 pos=" + pos);
		return pos;
	}

	// 广播用户选择的设备
	static void notifyDeviceSelected(MoreActivity activity, DeviceType type) {
		// Only the three ZAZA types get the extra type-changed broadcast, and their value is
		// committed under the selected-zaza key. Every type, these three included, then gets the
		// general user-select broadcast below.
		if (type == DeviceType.SMART_ZAZA || type == DeviceType.POWER_ZAZA || type == DeviceType.SUPER_ZAZA) {
			Intent zazaIntent = new Intent("com.elnotra.dev.audiodevice.action.zaza_type_cahnged");
			zazaIntent.putExtra("com.elnotra.dev.audiodevice.intent.action.zaza_type", type.getValue());
			activity.sendBroadcast(zazaIntent);
			AppPreferences.getInstance().getPreferences().edit()
					.putInt("vaiable_user_selected_zaza_type", type.getValue()).commit();
		}
		// Carries the type's int value rather than the enum, so receivers must map it back with
		// the same values.
		Intent intent = new Intent("intent_action_check_devices_user_select");
		intent.putExtra("intent_action_params_user_select_dev", type.getValue());
		activity.sendBroadcast(intent);
	}

	private void showSelectDeviceDialog() {
		DialogBuilder builder = new DialogBuilder(this);
		RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.alertdialog_listview, null);
		ListView listView = (ListView) layout.findViewById(R.id.alertdialo_listview);
		// The custom list selector is applied only on API 11 and up; older versions keep the
		// platform default.
		if (Build.VERSION.SDK_INT >= 11) {
			listView.setSelector(R.drawable.selector_list_item);
		}
		// The adapter gets the full supported list and the current type, and setSelection below
		// scrolls to that same type's index from getUsingDevicePosition.
		List<DeviceType> devices = DeviceChecker.getSupportedDevices();
		DeviceSelectAdapter adapter = new DeviceSelectAdapter(getApplicationContext(), devices,
				DeviceManager.getInstance().getDeviceType());
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_select_background)));
		listView.setDividerHeight(1);
		listView.setAdapter(adapter);
		listView.setFocusableInTouchMode(false);
		listView.setItemsCanFocus(false);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setSelection(getUsingDevicePosition(devices));

		// 横屏时列表高度取短边的一半，竖屏且设备较多时取长边的三分之二
		int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// The branch follows the stored UI orientation setting, not the measured screen. Example:
		// with screenHeight 1920, screenWidth 1080, a portrait setting and five devices, height is
		// 1920*2/3 = 1280. With three or fewer devices it stays WRAP_CONTENT. In either landscape
		// setting it is 1080/2 = 540, whatever the count.
		if (UserManager.getInstance().getUiOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				&& UserManager.getInstance().getUiOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
			if (devices.size() > 3) {
				height = ScreenAdapter.screenHeight > ScreenAdapter.screenWidth ? ScreenAdapter.screenHeight * 2 / 3
						: ScreenAdapter.screenWidth * 2 / 3;
			}
		} else {
			height = ScreenAdapter.screenHeight < ScreenAdapter.screenWidth ? ScreenAdapter.screenHeight / 2
					: ScreenAdapter.screenWidth / 2;
		}
		// The list's existing params, supplied by its inflated parent, are changed in place and
		// then set again so the new height is applied.
		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
		layoutParams.height = height;
		listView.setLayoutParams(layoutParams);

		builder.setCustomView(layout);
		builder.setIcon(android.R.drawable.star_big_on);
		builder.setTitleRes(R.string.public_dialog_tittle_select);
		// Item clicks, confirm and cancel each go to their own listener class. The confirm
		// listener receives the same adapter and device list that are built here.
		listView.setOnItemClickListener(new DialogItemClickListener(this, adapter));
		builder.setPositiveButtonRes(confirmText, new DeviceSelectDialogListener(this, adapter, devices));
		builder.setNegativeButtonRes(cancelText, new DeviceSelectCancelListener(this));
		builder.create().show();
	}

	/**
	 * Maps the stored UI orientation to one of four images. Any other value, such as sensor or
	 * unspecified, falls back to the portrait image, the same fallback getOrientationText uses, so
	 * the icon and the label always agree.
	 */
	private Drawable getOrientationDrawable() {
		int orientation = UserManager.getInstance().getUiOrientation();
		Drawable drawable;
		switch (orientation) {
		case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT: {

			drawable = getResources().getDrawable(R.drawable.img_orientation_partrail);
			break;
		}
		case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT: {
			drawable = getResources().getDrawable(R.drawable.img_orientation_reverse_partrail);

			break;
		}
		case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE: {
			drawable = getResources().getDrawable(R.drawable.img_orientation_reverse_landspace);

			break;
		}
		case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE: {
			drawable = getResources().getDrawable(R.drawable.img_orientation_landspace);

			break;
		}
		default: {
			drawable = getResources().getDrawable(R.drawable.img_orientation_partrail);
			break;
		}

		}

		return drawable;
	}

	/**
	 * Uses the same case split as getOrientationDrawable, but returns string resources. Unknown
	 * orientation values read as portrait.
	 */
	private String getOrientationText() {
		int orientation = UserManager.getInstance().getUiOrientation();
		String str;
		switch (orientation) {
		case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT: {
			str = getString(R.string.ctr_orientation_portrait);

			break;
		}
		case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT: {
			str = getString(R.string.ctr_orientation_reverse_portrait);

			break;
		}
		case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE: {
			str = getString(R.string.ctr_orientation_reverse_landspace);

			break;
		}
		case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE: {
			str = getString(R.string.ctr_orientation_landspace);

			break;
		}
		default: {
			str = getString(R.string.ctr_orientation_portrait);
			break;
		}

		}

		return str;
	}

	/**
	 * Moves the stored UI orientation on by one step. On a large tablet it cycles portrait,
	 * landscape, reverse portrait, reverse landscape, then back to portrait. On other devices it
	 * flips between portrait and reverse portrait. Any value outside those cases restarts at
	 * portrait. Example: a phone stored as landscape becomes portrait, and a tablet stored as
	 * reverse portrait becomes reverse landscape.
	 */
	protected final void applyOrientation() {
		int orientation;
		int current_orientation = UserManager.getInstance().getUiOrientation();
		ScreenAdapter mScreenAdapter = ScreenAdapter.getInstance(IControlApplication.getAppContext());
		if (mScreenAdapter.isLargeTablet()) {
			switch (current_orientation) {
			case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE: {
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				break;
			}
			case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT: {
				orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			}
			case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE: {
				orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			}
			case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT: {
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
				break;
			}
			default: {
				orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			}

			}
		} else {
			switch (current_orientation) {
			case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT: {
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				break;
			}
			case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT: {
				orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			}
			default: {
				orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			}

			}
		}

		UserManager.getInstance();
		// The new value is committed synchronously and passed to ScreenAdapter before the remote
		// screen is started, so both are in place when it opens.
		Editor editor = AppPreferences.getInstance().getPreferences().edit();
		editor.putInt("vaiable_ui_orientation", orientation).commit();
		ScreenAdapter.getInstance(getApplicationContext()).updateAutoRotate(orientation);
		// FLAG_ACTIVITY_CLEAR_TOP means that if BaseRemoteActivity is already in the task, the
		// activities above it, this one included, are finished and it comes to the top.
		Intent restartIntent = new Intent(MoreActivity.this, BaseRemoteActivity.class);
		restartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(restartIntent);

		// startActivity returns at once, so the row is still refreshed on this screen, using the
		// value getUiOrientation() gives at this point.
		orientationImage.setImageDrawable(getOrientationDrawable());
		orientationText.setText(getOrientationText());
	}

	/**
	 * Listens for the green-light, login, logout and notice-changed actions once onCreate
	 * registers it. It is set to null on the finishing path, so that onDestroy knows there is
	 * nothing to unregister.
	 */
	private BroadcastReceiver statusReceiver = new AccountStateReceiver(this);

	/**
	 * Called from onCreate after setContentView, and every findViewById here depends on the "more"
	 * layout being set. Each row first gets its state and listeners. The brand and language
	 * switches near the end then override visibility, so a row made visible earlier can still end
	 * up hidden.
	 */
	@Override
	protected final void initViews() {
		switchInitializing = true;

		// A missing key reads as 0, so the warning shows whenever standard remotes exist and the
		// key holds no non-zero value.
		int first_enter_standard_manager = AppPreferences.getInstance().getPreferences()
				.getInt("vaiable_first_enter_standard_manager", 0);

		standardWarningImage = (ImageView) findViewById(R.id.imgview_more_standard_warning);
		if (DataManager.getInstance().getStandardRemotes().size() > 0 && first_enter_standard_manager == 0) {
			standardWarningImage.setVisibility(View.VISIBLE);
		} else {
			standardWarningImage.setVisibility(View.INVISIBLE);
		}

		// The right-button container is GONE, so its scan listener can only fire if something
		// makes the container visible again.
		rightBtnLayout = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
		rightBtnLayout.setVisibility(View.GONE);
		rightBtn = (ImageButton) findViewById(R.id.imgbtn_right);
		rightBtn.setBackgroundResource(R.drawable.img_wifiplug_scan);
		rightBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent scanIntent = new Intent(MoreActivity.this, WifiPlugScanActivity.class);
				startActivity(scanIntent);
			}

		});
		headerLayout = findViewById(R.id.layout_header);

		// Back from the header goes through onBackPressed, so the return-from-guide handling runs
		// for it too.
		View left_btn = findViewById(R.id.rlayout_left_btn);
		left_btn.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				MoreActivity.this.onBackPressed();
			}
		});

		voiceSettingLayout = (LinearLayout) findViewById(R.id.linearlayout_more_voice_setting);
		// The voice row exists only for the two Chinese languages; in any other language it is
		// GONE and gets no listener.
		if (Language.getCurrent() == Language.SIMPLIFIED_CHINESE
				|| Language.getCurrent() == Language.TRADITIONAL_CHINESE) {
			voiceSettingImage = (ImageView) findViewById(R.id.imgbutton_set_voice);
			// A missing key counts as on, here and for the WiFi toggle below.
			if (AppPreferences.getInstance().getPreferences().getBoolean("vaiable_voice_setting", true)) {
				voiceSettingImage.setBackgroundResource(R.drawable.icon_toggle_checked);
			} else {
				voiceSettingImage.setBackgroundResource(R.drawable.icon_toggle_uncheck);
			}
			voiceSettingImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each click reads the committed value again rather than the icon, so the
					// toggle always flips whatever was last stored.
					Editor editor = AppPreferences.getInstance().getPreferences().edit();
					if (AppPreferences.getInstance().getPreferences().getBoolean("vaiable_voice_setting", true)) {
						Logger.debug("MoreActivity", "MoreActivity...liniay_voice click...,语音已经打开。准备关闭...");
						editor.putBoolean("vaiable_voice_setting", false).commit();
						// 关闭语音
						voiceSettingImage.setBackgroundResource(R.drawable.icon_toggle_uncheck);

					} else {
						Logger.debug("MoreActivity", "MoreActivity...liniay_voice click...,语音已经关闭。准备打开...");
						editor.putBoolean("vaiable_voice_setting", true).commit();
						voiceSettingImage.setBackgroundResource(R.drawable.icon_toggle_checked);
					}
				}
			});
		} else {
			voiceSettingLayout.setVisibility(View.GONE);
		}

		wifiSettingImage = (ImageView) findViewById(R.id.imgbutton_set_wifi);
		if (AppPreferences.getInstance().getPreferences().getBoolean("vaiable_wifi_setting", true)) {
			wifiSettingImage.setBackgroundResource(R.drawable.icon_toggle_checked);
		} else {
			wifiSettingImage.setBackgroundResource(R.drawable.icon_toggle_uncheck);
		}
		// Switching WiFi off also shows a short warning toast; switching it on is silent.
		wifiSettingImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences preference = AppPreferences.getInstance().getPreferences();
				Editor editor = preference.edit();
				if (AppPreferences.getInstance().getPreferences().getBoolean("vaiable_wifi_setting", true)) {
					Logger.debug("MoreActivity", "MoreActivity...liniay_voice click...,语音已经打开。准备关闭...");
					editor.putBoolean("vaiable_wifi_setting", false).commit();
					Toast.makeText(MoreActivity.this, R.string.more_wifi_setting_warning, Toast.LENGTH_SHORT).show();
					wifiSettingImage.setBackgroundResource(R.drawable.icon_toggle_uncheck);
				} else {
					Logger.debug("MoreActivity", "MoreActivity...liniay_voice click...,语音已经关闭。准备打开...");
					editor.putBoolean("vaiable_wifi_setting", true).commit();
					wifiSettingImage.setBackgroundResource(R.drawable.icon_toggle_checked);
				}

			}
		});

		appIntroductionLayout = (LinearLayout) findViewById(R.id.linearlayout_more_app_introduction);
		// Highlights the row on press and clears it on up, move or cancel. Returning false leaves
		// the event unconsumed, so the click listener still fires. The same pattern repeats for
		// the rows below, but rows with no move case keep the highlight while the finger slides,
		// until up or cancel.
		appIntroductionLayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent motionevent) {
				switch (motionevent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					appIntroductionLayout.setBackgroundColor(getResources().getColor(R.color.list_section));
					break;
				case MotionEvent.ACTION_UP:
					appIntroductionLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				case MotionEvent.ACTION_MOVE:
					appIntroductionLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				case MotionEvent.ACTION_CANCEL:
					appIntroductionLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				}
				return false;
			}

		});
		appIntroductionLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent appIntent = new Intent(MoreActivity.this, MoreSubIntroductionActivity.class);
				startActivity(appIntent);
			}
		});

		helpDocLayout = (LinearLayout) findViewById(R.id.linearlayout_more_help_doc);
		helpDocLayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent motionevent) {

				switch (motionevent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					helpDocLayout.setBackgroundColor(getResources().getColor(R.color.list_section));
					break;
				case MotionEvent.ACTION_UP:
					helpDocLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				case MotionEvent.ACTION_MOVE:
					helpDocLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				case MotionEvent.ACTION_CANCEL:
					helpDocLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				}
				return false;
			}

		});
		helpDocLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Hands the fixed help address to whichever app handles a VIEW intent; nothing is
				// loaded inside this screen.
				Intent h5Intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/"));
				startActivity(h5Intent);
			}

		});

		appDownloadLayout = (LinearLayout) findViewById(R.id.linearlayout_more_app_download);
		appDownloadLayout.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent motionevent) {

				switch (motionevent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					appDownloadLayout.setBackgroundColor(getResources().getColor(R.color.list_section));
					break;
				case MotionEvent.ACTION_UP:
					appDownloadLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				case MotionEvent.ACTION_MOVE:
					appDownloadLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				case MotionEvent.ACTION_CANCEL:
					appDownloadLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				}
				return false;
			}

		});
		appDownloadLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent appIntent = new Intent(MoreActivity.this, MoreSubLoadActivity.class);
				startActivity(appIntent);
			}
		});

		// 系统通知
		sysNoticeLayout = (LinearLayout) findViewById(R.id.linearlayout_more_sys_notice);
		// 查询是否有后台公告通知
		IxtetroNotice wn = UserManager.getIxtetroNotice();
		// The notice row appears only when a notice exists, the current time is before its end
		// time, and its language list names the current language. Every other case sets the row
		// GONE.
		if (wn != null && new Date().before(wn.getEnd_time())) {
			String noticeLangs = wn.getLangue();
			Logger.debug("MoreActivity", "linearlayout_more_sys_notice...........notice_langues=" + noticeLangs);
			if (noticeLangs != null) {
				// String concatenation turns the numeric language value into text, and contains
				// then does a substring test. Example: a list "1,3" and a current value of 3 give
				// "3", which matches, so the row is shown.
				String locaNoticelLang = "" + Language.getCurrent().getValue();
				if (noticeLangs.contains(locaNoticelLang)) {
					Logger.info("MoreActivity", "linearlayout_more_sys_notice...........localLangue="
							+ locaNoticelLang + ",本地语言在语言条件之内，发出显示通知");
					sysNoticeLayout.setVisibility(View.VISIBLE);
					sysNoticeLayout.setOnTouchListener(new OnTouchListener() {

						@Override
						public boolean onTouch(View arg0, MotionEvent motionevent) {

							switch (motionevent.getAction()) {
							case MotionEvent.ACTION_DOWN:
								sysNoticeLayout.setBackgroundColor(getResources().getColor(R.color.list_section));
								break;
							case MotionEvent.ACTION_UP:
								sysNoticeLayout.setBackgroundColor(Color.TRANSPARENT);
								break;
							case MotionEvent.ACTION_MOVE:
								sysNoticeLayout.setBackgroundColor(Color.TRANSPARENT);
								break;
							case MotionEvent.ACTION_CANCEL:
								sysNoticeLayout.setBackgroundColor(Color.TRANSPARENT);
								break;
							}
							return false;
						}

					});
					sysNoticeLayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {

							Intent IhelpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://notice.example/app/notice.html"));
							startActivity(IhelpIntent);
						}

					});

				} else {
					sysNoticeLayout.setVisibility(View.GONE);
				}

			} else {
				sysNoticeLayout.setVisibility(View.GONE);
			}

		} else {
			sysNoticeLayout.setVisibility(View.GONE);
		}

		// deviceManager is inherited from the base activity, and its current type seeds both the
		// row text and the dialog's initial selection.
		Logger.verbose("MoreActivity", "deviceManager.getDeviceType()=" + deviceManager.getDeviceType());
		setDeviceLayout = (LinearLayout) findViewById(R.id.linearlayout_more_app_set_device);
		usingDeviceText = (TextView) setDeviceLayout
				.findViewById(R.id.txtview_more_using_device);

		usingDeviceText.setText(DeviceChecker
				.getDeviceName(deviceManager.getDeviceType()));

		setDeviceLayout.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent motionevent) {
				switch (motionevent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					setDeviceLayout.setBackgroundColor(getResources().getColor(R.color.list_section));
					break;
				case MotionEvent.ACTION_UP:
					setDeviceLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				case MotionEvent.ACTION_CANCEL:
					setDeviceLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				}

				return false;
			}
		});
		// Tapping opens the device dialog; this row's text is not changed by this listener.
		setDeviceLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showSelectDeviceDialog();
			}
		});

		SharedPreferences sharedPreferences = AppPreferences.getInstance().getPreferences("users_ctr");
		int mCurrentOrientation = sharedPreferences.getInt("screen_orientation", 1);
		ctrOrientationLayout = (LinearLayout) findViewById(R.id.linearlayout_more_app_ctr_orientation);
		orientationText = (TextView) ctrOrientationLayout.findViewById(R.id.txtview_more_ctr_using_orientation);
		// Text and image are read from UserManager's stored orientation and stay in step, because
		// both fall back to portrait.
		orientationText.setText(getOrientationText());
		orientationImage = (ImageView) ctrOrientationLayout.findViewById(R.id.imgview_more_ctr_using_orientation);
		orientationImage.setImageDrawable(getOrientationDrawable());
		ctrOrientationLayout.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent motionevent) {
				switch (motionevent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					ctrOrientationLayout.setBackgroundColor(getResources().getColor(R.color.list_section));
					break;
				case MotionEvent.ACTION_UP:
					ctrOrientationLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				case MotionEvent.ACTION_CANCEL:
					ctrOrientationLayout.setBackgroundColor(Color.TRANSPARENT);
					break;

				}
				return false;
			}

		});
		// Each tap moves the orientation one step; see applyOrientation for the cycle on each
		// device class.
		ctrOrientationLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				applyOrientation();
			}
		});

		seniorSettingsLayout = (LinearLayout) findViewById(R.id.linearlayout_more_senior_settings);
		seniorSettingsLayout.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent motionevent) {
				switch (motionevent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					seniorSettingsLayout.setBackgroundColor(getResources().getColor(R.color.list_section));
					break;
				case MotionEvent.ACTION_UP:
					seniorSettingsLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				case MotionEvent.ACTION_CANCEL:
					seniorSettingsLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				}

				return false;
			}
		});
		seniorSettingsLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent seniorSettingIntent = new Intent(MoreActivity.this, MoreSeniorSettingsActivity.class);
				startActivity(seniorSettingIntent);
			}
		});

		customVersionsLayout = (LinearLayout) findViewById(R.id.linearlayout_more_custom_versions);
		customVersionsLayout.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent motionevent) {
				switch (motionevent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					customVersionsLayout.setBackgroundColor(getResources().getColor(R.color.list_section));
					break;
				case MotionEvent.ACTION_UP:
					customVersionsLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				case MotionEvent.ACTION_CANCEL:
					customVersionsLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				}

				return false;
			}
		});
		customVersionsLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent selectDeviceIntent = new Intent(MoreActivity.this, MoreCustomVersionsActivity_.class);
				startActivity(selectDeviceIntent);
			}
		});

		checkUpdateLayout = (LinearLayout) findViewById(R.id.linearlayout_more_app_check_update);
		versionText = (TextView) checkUpdateLayout
				.findViewById(R.id.txtview_more_using_version);

		PackageInfo info = getPackageInfo();
		// The label is the literal "version " followed by the installed package's versionName from
		// getPackageInfo().
		versionText.setText("version "
				+ info.versionName);

		checkUpdateLayout.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent motionevent) {
				switch (motionevent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					checkUpdateLayout.setBackgroundColor(getResources().getColor(R.color.list_section));
					break;
				case MotionEvent.ACTION_UP:
					checkUpdateLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				case MotionEvent.ACTION_CANCEL:
					checkUpdateLayout.setBackgroundColor(Color.TRANSPARENT);
					break;

				}
				return false;
			}
		});

		checkUpdateLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				checkVersion(false);
			}
		});

		autoSelectCheckBox = (CheckBox) findViewById(R.id.checkbox_select_dev_auto);
		// The stored flag is applied before the listener is attached, so this initial setChecked
		// does not call setAutoSelectDevice.
		autoSelectCheckBox.setChecked(IControlApplication.isAutoSelectDevice());
		autoSelectCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				IControlApplication.setAutoSelectDevice(isChecked);
			}

		});

		myAccountLayout = (LinearLayout) findViewById(R.id.linearlayout_more_my_account);
		accountInfoText = (TextView) myAccountLayout.findViewById(R.id.txtview_more_account_info);
		// Login state is read once, here: logged in opens the account page, logged out the login,
		// with im_not_login.
		if (UserManager.getInstance().isLoggedIn()) {
			// The warning icon marks the logged-out state: hidden here, shown in the else branch.
			myAccountLayout.findViewById(R.id.imgview_more_my_account_warning).setVisibility(View.INVISIBLE);
			AccountEntity user = UserManager.getInstance().getUser();
			// Relies on getUser() being non-null whenever isLoggedIn() is true.
			accountInfoText.setText(user.getNickName());
			myAccountLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent myAccountIntent = new Intent(MoreActivity.this, ActivityUser.class);
					startActivity(myAccountIntent);
				}
			});
		} else {
			myAccountLayout.findViewById(R.id.imgview_more_my_account_warning).setVisibility(View.VISIBLE);
			accountInfoText.setText(R.string.layout_mote_account_not_login);
			myAccountLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent myAccountIntent = new Intent(MoreActivity.this, TiQiaLoginActivity_.class);
					myAccountIntent.putExtra("im_not_login", true);
					startActivity(myAccountIntent);
				}
			});
		}

		// The highlight is attached after either click branch, so both login states share the same
		// pressed feedback.
		myAccountLayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent motionevent) {
				switch (motionevent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					myAccountLayout.setBackgroundColor(getResources().getColor(R.color.list_section));
					break;
				case MotionEvent.ACTION_UP:
					myAccountLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				case MotionEvent.ACTION_MOVE:
					myAccountLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				case MotionEvent.ACTION_CANCEL:
					myAccountLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				}
				return false;
			}
		});

		syncSettingsLayout = (LinearLayout) findViewById(R.id.linearlayout_more_sync_settings);
		syncSettingsLayout.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent motionevent) {

				switch (motionevent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					syncSettingsLayout.setBackgroundColor(getResources().getColor(R.color.list_section));
					break;
				case MotionEvent.ACTION_UP:
					syncSettingsLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				case MotionEvent.ACTION_MOVE:
					syncSettingsLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				case MotionEvent.ACTION_CANCEL:
					syncSettingsLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				}
				return false;
			}

		});
		// Logged out, the login comes first and goes on to the sync page.
		syncSettingsLayout.setOnClickListener(new MoreSceneSyncClickListener(this));

		suggestionLayout = (LinearLayout) findViewById(R.id.linearlayout_more_suggestion);
		suggestionLayout.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent motionevent) {

				switch (motionevent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					suggestionLayout.setBackgroundColor(getResources().getColor(R.color.list_section));
					break;
				case MotionEvent.ACTION_UP:
					suggestionLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				case MotionEvent.ACTION_MOVE:
					suggestionLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				case MotionEvent.ACTION_CANCEL:
					suggestionLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				}
				return false;
			}

		});
		// Logged out, the login comes first and goes on to the suggestion page.
		suggestionLayout.setOnClickListener(new SuggestionClickListener(this));

		standardRemoteLayout = (LinearLayout) findViewById(R.id.linearlayout_more_standard_remote);
		// With Bluetooth unavailable the row is GONE, but its listeners are still attached below.
		if (!BluetoothUtil.isAvailable(getApplicationContext())) {
			standardRemoteLayout.setVisibility(View.GONE);
		}
		standardRemoteLayout.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent motionevent) {
				switch (motionevent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					standardRemoteLayout.setBackgroundColor(getResources().getColor(R.color.list_section));
					break;
				case MotionEvent.ACTION_UP:
					standardRemoteLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				case MotionEvent.ACTION_CANCEL:
					standardRemoteLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				}
				return false;
			}
		});
		standardRemoteLayout.setOnClickListener(new StandardRemoteEntryListener(this));

		shopLayout = (LinearLayout) findViewById(R.id.linearlayout_more_shop);
		View shop_notice_for_noticed = shopLayout
				.findViewById(R.id.imgview_zaza_shop_notice);

		UserManager.getInstance();
		// The badge shows until the first shop click commits true; the key defaults to false when
		// absent.
		boolean readed = AppPreferences.getInstance().getPreferences().getBoolean("vaiable_zaza_shop_noticed", false);
		if (!readed) {
			shop_notice_for_noticed.setVisibility(View.VISIBLE);
		}

		shopLayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					shopLayout.setBackgroundColor(getResources().getColor(R.color.list_section));
					break;
				case MotionEvent.ACTION_UP:
					shopLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				case MotionEvent.ACTION_CANCEL:
					shopLayout.setBackgroundColor(Color.TRANSPARENT);
					break;
				}
				return false;
			}
		});
		shopLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Clearing the badge and committing the flag happen before the shop screen starts,
				// so the badge stays cleared on the next initViews.
				shop_notice_for_noticed.setVisibility(View.INVISIBLE);
				AppPreferences.getInstance().getPreferences().edit()
						.putBoolean("vaiable_zaza_shop_noticed", true).commit();

				Intent shopIntent = new Intent(MoreActivity.this, HotItemsActivity_.class);
				startActivity(shopIntent);
			}
		});

		remotePayLayout = (LinearLayout) findViewById(R.id.linearlayout_more_zaza_remotepay);

		pushNoticeLayout = (LinearLayout) findViewById(R.id.linearlayout_more_ixtetro_notice);

		// Read here through the instance, unlike the static getIxtetroNotice call used for the
		// system notice row above.
		IxtetroNotice notice = UserManager.getInstance().getIxtetroNotice();
		Logger.debug("MoreActivity", "notice = " + notice);

		Language lang = Language.getCurrent();

		// When shouldShowNotice is false, this code leaves the row's visibility as the layout set
		// it and attaches no listeners.
		if (UserManager.getInstance().shouldShowNotice(notice)) {
			Logger.info("MoreActivity",
					"App 符合展示“示例推送” 条件  APP_NO = 201412,pkg -> " + this.getPackageName());
			pushNoticeLayout.setVisibility(View.VISIBLE);

			TextView noticeTitleText = (TextView) pushNoticeLayout
					.findViewById(R.id.txtview_more_ixtetro_notice);
			String title;
			// Only simplified Chinese gets the Chinese title; every other language, traditional
			// Chinese included, gets the English title.
			switch (lang) {
			case SIMPLIFIED_CHINESE:
				title = notice.getTitle_cn();
				break;
			default:
				title = notice.getTitle_en();
				break;
			}
			noticeTitleText.setText(title);

			pushNoticeLayout.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent motionevent) {
					switch (motionevent.getAction()) {
					case MotionEvent.ACTION_DOWN:
						pushNoticeLayout.setBackgroundColor(getResources().getColor(R.color.list_section));
						break;
					case MotionEvent.ACTION_UP:
						pushNoticeLayout.setBackgroundColor(Color.TRANSPARENT);
						break;
					case MotionEvent.ACTION_CANCEL:
						pushNoticeLayout.setBackgroundColor(Color.TRANSPARENT);
						break;
					}
					return false;
				}
			});

			// The notice's own page opens, and the notice is marked visited.
			pushNoticeLayout.setOnClickListener(new NoticeClickListener(this, lang, notice));
		}

		// All the named brand cases set the same twelve rows: check update, device, account,
		// advanced settings, suggestion and sync visible; orientation, download, introduction,
		// shop, system notice and custom versions GONE. So a named brand always hides the system
		// notice row, even when the notice check above showed it.
		switch (IControlApplication.appBrand) {
		case REMOTE_ASSISTANT: {
			checkUpdateLayout.setVisibility(View.VISIBLE);
			ctrOrientationLayout.setVisibility(View.GONE);
			appDownloadLayout.setVisibility(View.GONE);
			appIntroductionLayout.setVisibility(View.GONE);
			setDeviceLayout.setVisibility(View.VISIBLE);
			myAccountLayout.setVisibility(View.VISIBLE);
			seniorSettingsLayout.setVisibility(View.VISIBLE);
			suggestionLayout.setVisibility(View.VISIBLE);
			shopLayout.setVisibility(View.GONE);
			syncSettingsLayout.setVisibility(View.VISIBLE);
			sysNoticeLayout.setVisibility(View.GONE);
			customVersionsLayout.setVisibility(View.GONE);
			break;
		}
		case CW:
			checkUpdateLayout.setVisibility(View.VISIBLE);
			ctrOrientationLayout.setVisibility(View.GONE);
			appDownloadLayout.setVisibility(View.GONE);
			appIntroductionLayout.setVisibility(View.GONE);
			setDeviceLayout.setVisibility(View.VISIBLE);
			myAccountLayout.setVisibility(View.VISIBLE);
			seniorSettingsLayout.setVisibility(View.VISIBLE);
			suggestionLayout.setVisibility(View.VISIBLE);
			shopLayout.setVisibility(View.GONE);
			syncSettingsLayout.setVisibility(View.VISIBLE);
			sysNoticeLayout.setVisibility(View.GONE);
			customVersionsLayout.setVisibility(View.GONE);
			break;

		case ZTE:
		case ZTE_STARONE:
		case ZTE_STARPLUS:
			checkUpdateLayout.setVisibility(View.VISIBLE);
			ctrOrientationLayout.setVisibility(View.GONE);
			appDownloadLayout.setVisibility(View.GONE);
			appIntroductionLayout.setVisibility(View.GONE);
			setDeviceLayout.setVisibility(View.VISIBLE);
			myAccountLayout.setVisibility(View.VISIBLE);
			seniorSettingsLayout.setVisibility(View.VISIBLE);
			suggestionLayout.setVisibility(View.VISIBLE);
			shopLayout.setVisibility(View.GONE);
			syncSettingsLayout.setVisibility(View.VISIBLE);
			sysNoticeLayout.setVisibility(View.GONE);
			customVersionsLayout.setVisibility(View.GONE);
			break;
		case LENOVO:
			checkUpdateLayout.setVisibility(View.VISIBLE);
			ctrOrientationLayout.setVisibility(View.GONE);
			appDownloadLayout.setVisibility(View.GONE);
			appIntroductionLayout.setVisibility(View.GONE);
			setDeviceLayout.setVisibility(View.VISIBLE);
			myAccountLayout.setVisibility(View.VISIBLE);
			seniorSettingsLayout.setVisibility(View.VISIBLE);
			suggestionLayout.setVisibility(View.VISIBLE);
			shopLayout.setVisibility(View.GONE);
			syncSettingsLayout.setVisibility(View.VISIBLE);
			sysNoticeLayout.setVisibility(View.GONE);
			customVersionsLayout.setVisibility(View.GONE);
			break;
		case TCL:
			checkUpdateLayout.setVisibility(View.VISIBLE);
			ctrOrientationLayout.setVisibility(View.GONE);
			appDownloadLayout.setVisibility(View.GONE);
			appIntroductionLayout.setVisibility(View.GONE);
			setDeviceLayout.setVisibility(View.VISIBLE);
			myAccountLayout.setVisibility(View.VISIBLE);
			seniorSettingsLayout.setVisibility(View.VISIBLE);
			suggestionLayout.setVisibility(View.VISIBLE);
			shopLayout.setVisibility(View.GONE);
			syncSettingsLayout.setVisibility(View.VISIBLE);
			sysNoticeLayout.setVisibility(View.GONE);
			customVersionsLayout.setVisibility(View.GONE);
			break;
		case TYD:
			checkUpdateLayout.setVisibility(View.VISIBLE);
			ctrOrientationLayout.setVisibility(View.GONE);
			appDownloadLayout.setVisibility(View.GONE);
			appIntroductionLayout.setVisibility(View.GONE);
			setDeviceLayout.setVisibility(View.VISIBLE);
			myAccountLayout.setVisibility(View.VISIBLE);
			seniorSettingsLayout.setVisibility(View.VISIBLE);
			suggestionLayout.setVisibility(View.VISIBLE);
			shopLayout.setVisibility(View.GONE);
			syncSettingsLayout.setVisibility(View.VISIBLE);
			sysNoticeLayout.setVisibility(View.GONE);
			customVersionsLayout.setVisibility(View.GONE);
			break;
		// The default touches only four rows. Check update is GONE when updates are disabled and
		// visible otherwise. Download, custom versions and shop are GONE either way, and the other
		// rows keep the state set above.
		default: {
			if(UserManager.isCheckUpdateDisabled()){
				checkUpdateLayout.setVisibility(View.GONE);
				appDownloadLayout.setVisibility(View.GONE);
				customVersionsLayout.setVisibility(View.GONE);
				shopLayout.setVisibility(View.GONE);
				break;
			}
			checkUpdateLayout.setVisibility(View.VISIBLE);
			appDownloadLayout.setVisibility(View.GONE);
			customVersionsLayout.setVisibility(View.GONE);
			shopLayout.setVisibility(View.GONE);
		}
		}

		// Only simplified Chinese forces the help row visible; other languages leave the layout's
		// own visibility.
		Language currentLanguage = Language.getCurrent();
		switch (currentLanguage) {
		case SIMPLIFIED_CHINESE:
			helpDocLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;

		}

		// Runs after every brand branch, so the shop row always ends GONE, whatever the switch
		// set.
		shopLayout.setVisibility(View.GONE);
		// Cleared only after every row has been set, so switch listeners that check the flag act
		// only on the user's own changes.
		switchInitializing = false;
	}

	/**
	 * True while initViews sets the rows from the stored values, so switch listeners save nothing.
	 */
	private boolean switchInitializing = false;

	/**
	 * Reports the initialization flag so listeners can tell a user change from the setup in
	 * initViews.
	 */
	final boolean isSwitchInitializing() {
		return switchInitializing;
	}

	/**
	 * Set in onCreate from the intent's from-guide extra, false when absent, and read only by
	 * onBackPressed.
	 */
	boolean fromGuide = false;
	int selectedPos = -1;

	/**
	 * finish() closes this screen on every path. When the screen was opened from the guide and the
	 * user is logged in with at least one WiFi plug, BaseRemoteActivity is started first with
	 * remote category 2, and the wifi plug view is marked as showing before the start call.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The plug list is fetched on every back press, though it is used only on the guide path;
		// a null or empty list skips the restart.
		List<WifiPlug> plugs = WifiPlugOperatorImpl.getInstance(MoreActivity.this).getWifiPlugs();
		if (fromGuide) {

			// getUser() is checked for null as well as isLoggedIn(), so a logged-in state without
			// a user object does not start the remote screen.
			if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUser() != null && plugs != null
					&& plugs.size() > 0) {
				Intent intent = new Intent(MoreActivity.this, BaseRemoteActivity.class);
				intent.putExtra("intent_param_use_remote_category", 2);

				RemoteActivityMenuFragment.saveWifiPlugShowing(true);
				startActivity(intent);
			}
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.info("MoreActivity", "MoreActivity.....############...onCreate....");
		super.onCreate(savedInstanceState);
		tag = "MoreActivity";
		// finishing comes from the base class. When it is set, no layout is applied and no
		// receiver is registered, and the receiver field is cleared so onDestroy does not
		// unregister it.
		if (!this.finishing) {
			this.setContentView(R.layout.more);
			IntentFilter filter = new IntentFilter("intent_action_green_light");
			filter.addAction("com.elnotra.broadcast.login_success");
			filter.addAction("com.elnotra.broadcast.logout");
			filter.addAction("com.elnotra.broadcast.ixtetro_notice_changed");
			// Registered before initViews, and unregistered in onDestroy.
			registerReceiver(statusReceiver, filter);
			// Read before initViews, so fromGuide is set for any back press that follows.
			fromGuide = this.getIntent().getBooleanExtra("intent_params_from_guid", false);
			initViews();
		} else {
			statusReceiver = null;
		}

	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered only when it is non-null, which matches the path in
		// onCreate where registerReceiver was called.
		super.onDestroy();
		Logger.verbose("MoreActivity", "MoreActivity....####...onDestroy");

		if (statusReceiver != null) {
			unregisterReceiver(statusReceiver);
		}

		//清除 UMENG Update
		UmengUpdateAgent.setDefault();

	}
}
