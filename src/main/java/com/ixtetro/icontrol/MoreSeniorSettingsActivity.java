/*
 * Builds an advanced settings screen of value rows and toggle buttons. initViews finds each view
 * and writes its current value from app, UserManager or IControlApplication. It then attaches
 * touch and click listeners and shows or hides rows according to IControlApplication.appBrand. The
 * update…Button methods repaint one toggle as checked or unchecked from its stored state. The
 * static show…Dialog methods wrap a SeekBarSettingView, preset with a maximum and a start value,
 * in a DialogBuilder and pass the activity and the view to an OK listener; onCreate must set the
 * layout before initViews, because every lookup depends on it.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.AudioChannel;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceChecker;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.UserManager;
import com.elnotra.view.SeekBarSettingView;
import com.elnotra.view.SettingType;
import com.ixtetro.icontrol.util.Logger;

/**
 * Advanced settings screen: each row reads its current value when the views are built, and which
 * rows show depends on IControlApplication.appBrand.
 */
public class MoreSeniorSettingsActivity extends IControlBaseActivity {
	/**
	 * Row layouts vibrateLayout, audioReversalLayout and menuOkLayout are looked up only so the
	 * brand switch in initViews can set their visibility; the buttons inside them are held in
	 * separate fields.
	 */
	private LinearLayout vibrateLayout;
	private ImageButton vibrateButton;

	private LinearLayout audioReversalLayout;
	private ImageButton audioReversalButton;

	/**
	 * No row layout is kept for this button or for digitalHeadButton, so the brand switch never
	 * hides either of them.
	 */
	private ImageButton repeatVibrateButton;

	/**
	 * Unlike the private fields, these row and text pairs have package access, so other classes in
	 * com.ixtetro.icontrol can reach them through the activity.
	 */
	LinearLayout headerFooterLayout;
	TextView headerFooterText;

	LinearLayout intervalLayout;
	TextView intervalText;

	LinearLayout volumeLayout;
	TextView volumeText;

	LinearLayout sensivityLayout;
	TextView sensivityText;

	LinearLayout alphaLayout;
	TextView alphaText;

	private ImageButton digitalHeadButton;

	private LinearLayout menuOkLayout;
	private ImageButton menuOkButton;

	/**
	 * Reloads UserManager before reading the flag, then picks the checked or unchecked drawable;
	 * vibrateButton must already be assigned, since it is used directly.
	 */
	final void updateVibrateButton() {
		UserManager.load();
		boolean isVibrateEnable = UserManager.isVibrateEnabled();
		if (isVibrateEnable) {
			vibrateButton.setBackgroundResource(R.drawable.icon_toggle_checked);
		} else {
			vibrateButton.setBackgroundResource(R.drawable.icon_toggle_uncheck);
		}
	}

	/**
	 * Same pattern as updateVibrateButton: reload UserManager, read the repeat flag, paint the
	 * toggle.
	 */
	final void updateRepeatVibrateButton() {
		UserManager.load();
		boolean isRepeatVibrateEnable = UserManager.isRepeatVibrateEnabled();

		if (isRepeatVibrateEnable) {
			repeatVibrateButton.setBackgroundResource(R.drawable.icon_toggle_checked);
		} else {
			repeatVibrateButton.setBackgroundResource(R.drawable.icon_toggle_uncheck);
		}
	}

	// Shows the dialog for the key sending interval
	static void showSendingIntervalDialog(MoreSeniorSettingsActivity activity) {
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setIcon(android.R.drawable.ic_menu_info_details)
				.setTitleRes(R.string.layout_txtview_more_set_grand_key_sending_interval);
		SeekBarSettingView settingView = new SeekBarSettingView(activity.getApplicationContext());
		// The bar tops out at 1000, starts at the current interval cast to int, and is labelled
		// with " ms" and the new-interval caption string.
		settingView.setMaxValue(1000);
		settingView.setValue((int) activity.app.getSendingInterval(), " ms",
				activity.getString(R.string.layout_txtview_more_set_grand_key_sending_interval_new_interval));
		builder.setCustomView(settingView);
		// The OK listener gets both the activity and the seek bar view; Cancel is given a null
		// listener.
		builder.setPositiveButtonRes(R.string.public_ok, new SendingIntervalOkListener(activity, settingView));
		builder.setNegativeButtonRes(R.string.public_cancel, null);
		builder.create().show();
	}

	final void updateAudioReversalButton() {
		// Reversal is shown as on when the channel is anything but LEFT: LEFT paints the unchecked
		// drawable and every other channel the checked one.
		boolean isAudioReversal = app.getAudioChannel() == AudioChannel.LEFT;

		if (isAudioReversal) {
			audioReversalButton.setBackgroundResource(R.drawable.icon_toggle_uncheck);
		} else {
			audioReversalButton.setBackgroundResource(R.drawable.icon_toggle_checked);
		}
	}

	// Shows the dialog for the widget background alpha
	static void showWidgetAlphaDialog(MoreSeniorSettingsActivity activity) {
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setIcon(android.R.drawable.ic_menu_info_details)
				.setTitleRes(R.string.layout_txtview_more_set_widget_bg_alpha);
		SeekBarSettingView settingView = new SeekBarSettingView(activity.getApplicationContext());
		// The evaluator receives the activity and ten values from 5 to 95 in steps of 10, while
		// the bar itself spans up to 100.
		settingView.setProgressChangedEvaluator(new WidgetAlphaEvaluator(activity, new int[]{5, 15, 25, 35, 45, 55, 65, 75, 85, 95}));
		settingView.setMaxValue(100);
		// UserManager is reloaded so the bar starts at the stored alpha, with a "%" suffix and an
		// empty caption.
		UserManager.load();
		settingView.setValue(UserManager.getWidgetAlpha(), "%", "");
		builder.setCustomView(settingView);
		builder.setPositiveButtonRes(R.string.public_ok, new WidgetAlphaOkListener(activity, settingView));
		builder.setNegativeButtonRes(R.string.public_cancel, null);
		builder.create().show();
	}

	final void updateMenuOkButton() {
		// Menu OK state is read from app, so unlike the other toggles no UserManager reload
		// precedes it.
		boolean isMenuOkEnabled = app.isMenuOkEnabled();

		if (isMenuOkEnabled) {
			menuOkButton.setBackgroundResource(R.drawable.icon_toggle_checked);
		} else {
			menuOkButton.setBackgroundResource(R.drawable.icon_toggle_uncheck);
		}
	}

	final void updateDigitalHeadButton() {
		// Reloads UserManager, then paints the digital head toggle from its stored flag.
		UserManager.load();
		boolean isDigitalHead = UserManager.isDigitalHeadEnabled();
		if (isDigitalHead) {
			digitalHeadButton.setBackgroundResource(R.drawable.icon_toggle_checked);
		} else {
			digitalHeadButton.setBackgroundResource(R.drawable.icon_toggle_uncheck);
		}
	}

	// Shows the dialog for the ZaZa maximum volume
	static void showMaxVolumeDialog(MoreSeniorSettingsActivity activity) {
		Logger.debug("MoreSeniorSettingsActivity",
				"setZaZaMaxValume...........\u8bbe\u7f6eZAZA\u6700\u5927\u97f3\u91cf ");
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setIcon(android.R.drawable.ic_menu_info_details)
				.setTitleRes(R.string.layout_txtview_more_set_using_zaza_max_volume);
		SeekBarSettingView settingView = new SeekBarSettingView(activity.getApplicationContext());
		Logger.verbose("MoreSeniorSettingsActivity",
				"setZaZaMaxValume.......settingView.setProgressChangedEvaluator");
		settingView.setProgressChangedEvaluator(new MaxVolumeEvaluator(activity));
		// The volume type is set before the maximum of 100 and the start value.
		settingView.setSettingType(SettingType.SettingVolume);
		settingView.setMaxValue(100);
		// The start value comes from IControlApplication, not from app.
		settingView.setValue(IControlApplication.getMaxVolume(), " %", "");
		builder.setCustomView(settingView);
		builder.setPositiveButtonRes(R.string.public_ok, new MaxVolumeOkListener(activity, settingView));
		builder.setNegativeButtonRes(R.string.public_cancel, null);
		builder.create().show();
	}

	// Shows the dialog for the ZaZa sensivity
	static void showSensivityDialog(MoreSeniorSettingsActivity activity) {
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setIcon(android.R.drawable.ic_menu_info_details)
				.setTitleRes(R.string.layout_txtview_more_set_using_zaza_sensivity);
		SeekBarSettingView settingView = new SeekBarSettingView(activity.getApplicationContext());
		settingView.setSettingType(SettingType.SettingSensivity);
		// The bar's maximum is 3, and it starts at getZazaSensitivity() converted with value().
		settingView.setMaxValue(3);
		settingView.setValue(activity.app.getZazaSensitivity().value(), "", "");
		builder.setCustomView(settingView);
		builder.setPositiveButtonRes(R.string.public_ok, new SensivityOkListener(activity, settingView));
		builder.setNegativeButtonRes(R.string.public_cancel, null);
		builder.create().show();
	}

	// Shows the dialog for the ZaZa amp factor
	static void showAmpFactorDialog(MoreSeniorSettingsActivity activity) {
		DialogBuilder builder = new DialogBuilder(activity);
		// This title is a literal string, whereas the other dialogs take their titles from
		// resources.
		builder.setIcon(android.R.drawable.ic_menu_info_details).setTitle("\u8bbe\u7f6eZaZa\u5e72\u6270\u5ea6");
		SeekBarSettingView settingView = new SeekBarSettingView(activity.getApplicationContext());
		settingView.setMaxValue(100);
		// The bar starts at 1 every time, not at a stored value.
		settingView.setValue(1, " %", "");
		settingView.setSettingType(SettingType.SettingAmpFactor);
		builder.setCustomView(settingView);
		builder.setPositiveButtonRes(R.string.public_ok, new AmpFactorOkListener(activity, settingView));
		builder.setNegativeButtonRes(R.string.public_cancel, null);
		builder.create().show();
	}

	@Override
	protected final void initViews() {
		// The left header button is bound to SeniorSettingsCancelListener with this activity.
		findViewById(R.id.rlayout_left_btn).setOnClickListener(new SeniorSettingsCancelListener(this));

		intervalLayout = (LinearLayout) findViewById(R.id.linearlayout_more_set_grand_key_sending_interval);
		intervalText = (TextView) intervalLayout.findViewById(R.id.txtview_more_using_sending_interval);
		// The row text uses the same getter as the interval dialog's start value, followed by "
		// ms".
		intervalText.setText(app.getSendingInterval() + " ms");
		intervalLayout.setOnTouchListener(new IntervalTouchListener(this));
		intervalLayout.setOnClickListener(new IntervalClickListener(this));

		alphaLayout = (LinearLayout) findViewById(R.id.linearlayout_more_set_widget_bg_alpha);
		alphaText = (TextView) alphaLayout.findViewById(R.id.txtview_more_using_widget_bg_alpha);
		// UserManager is reloaded before the alpha is read for the row text.
		UserManager.load();
        alphaText.setText(UserManager.getWidgetAlpha() +"%");
        alphaLayout.setOnTouchListener(new AlphaTouchListener(this));
        alphaLayout.setOnClickListener(new AlphaClickListener(this));

        volumeLayout = (LinearLayout) findViewById(R.id.linearlayout_more_set_using_zaza_max_volume);
        volumeText = (TextView) volumeLayout.findViewById(R.id.txtview_more_using_volume);
        // The row shows "%" directly after the number, while the dialog passes " %" with a space.
        volumeText.setText(IControlApplication.getMaxVolume()+ "%");
        volumeLayout.setOnTouchListener(new VolumeTouchListener(this));
        volumeLayout.setOnClickListener(new VolumeClickListener(this));

        sensivityLayout = (LinearLayout) findViewById(R.id.linearlayout_more_set_using_zaza_sensivity);
        sensivityText = (TextView) sensivityLayout.findViewById(R.id.txtview_more_using_sensivity);
        // This row shows the sensitivity's name from DeviceChecker, not a number.
        sensivityText.setText(DeviceChecker.getSensitivityName(app.getZazaSensitivity()));
        sensivityLayout.setOnTouchListener(new SensivityTouchListener(this));
        sensivityLayout.setOnClickListener(new SensivityClickListener(this));

		// Each toggle is looked up, painted by its update method, then given its click listener;
		// the update must follow the lookup because it uses the field.
		menuOkButton = (ImageButton) findViewById(R.id.imgbutton_set_menu_ok_end);
		updateMenuOkButton();
		menuOkButton.setOnClickListener(new MenuOkClickListener(this));

		digitalHeadButton = (ImageButton) findViewById(R.id.imgbutton_set_digital_head);
		updateDigitalHeadButton();
		digitalHeadButton.setOnClickListener(new DigitalHeadClickListener(this));

		vibrateButton = (ImageButton) findViewById(R.id.imgbutton_set_vibrate);
		updateVibrateButton();
		vibrateButton.setOnClickListener(new VibrateClickListener(this));

		repeatVibrateButton = (ImageButton) findViewById(R.id.imgbutton_set_repeat_vibrate);
		updateRepeatVibrateButton();
		repeatVibrateButton.setOnClickListener(new RepeatVibrateClickListener(this));

		audioReversalButton = (ImageButton) findViewById(R.id.imgbutton_audio_reversal);
		updateAudioReversalButton();
		audioReversalButton.setOnClickListener(new AudioReversalClickListener(this));

		// The header/footer text view is found and given listeners, but no value is written to it
		// here.
		headerFooterLayout = (LinearLayout) findViewById(R.id.linearlayout_more_set_using_zaza_header_footer_height);
		headerFooterText = (TextView) headerFooterLayout.findViewById(R.id.txtview_more_using_header_footer_height);
		headerFooterLayout.setOnTouchListener(new HeaderFooterTouchListener(this));
		headerFooterLayout.setOnClickListener(new HeaderFooterClickListener(this));

		// These three layouts are looked up just before the switch, which is their only use.
		vibrateLayout = (LinearLayout) findViewById(R.id.linearlayout_more_set_vibrate);
		audioReversalLayout = (LinearLayout) findViewById(R.id.linearlayout_more_audio_reversal);
		menuOkLayout = (LinearLayout) findViewById(R.id.linearlayout_more_set_menu_ok_end);

		// CW, the ZTE group and TCL all end with the same visibilities: interval, vibrate and menu
		// OK shown; volume, sensivity, audio reversal and header/footer hidden.
		switch (IControlApplication.appBrand) {
		case CW: {
			intervalLayout.setVisibility(View.VISIBLE);
			volumeLayout.setVisibility(View.GONE);
			sensivityLayout.setVisibility(View.GONE);
			vibrateLayout.setVisibility(View.VISIBLE);
			audioReversalLayout.setVisibility(View.GONE);
			headerFooterLayout.setVisibility(View.GONE);
			menuOkLayout.setVisibility(View.VISIBLE);

			break;
		}
		case ZTE:
		case ZTE_STARONE:
		case ZTE_STARPLUS:
		case TYD:
		case LENOVO:
		case REMOTE_ASSISTANT: {
			intervalLayout.setVisibility(View.VISIBLE);
			volumeLayout.setVisibility(View.GONE);
			sensivityLayout.setVisibility(View.GONE);
			vibrateLayout.setVisibility(View.VISIBLE);
			audioReversalLayout.setVisibility(View.GONE);
			headerFooterLayout.setVisibility(View.GONE);
			menuOkLayout.setVisibility(View.VISIBLE);

			break;
		}
		case TCL: {
			intervalLayout.setVisibility(View.VISIBLE);
			volumeLayout.setVisibility(View.GONE);
			sensivityLayout.setVisibility(View.GONE);
			vibrateLayout.setVisibility(View.VISIBLE);
			audioReversalLayout.setVisibility(View.GONE);
			headerFooterLayout.setVisibility(View.GONE);
			menuOkLayout.setVisibility(View.VISIBLE);
			break;
		}

		// Any other brand only hides header/footer and leaves every other row as the layout
		// defines it.
		default: {
			headerFooterLayout.setVisibility(View.GONE);
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Logger.info("MoreSeniorSettingsActivity", "TiQiaRegistActivity....onCreate....");
		super.onCreate(savedInstanceState);
		tag = "MoreActivity";

		// When finishing is set, neither the layout nor initViews runs, so all view fields stay
		// null.
		if (!finishing) {
			setContentView(R.layout.more_senior_settings);
			initViews();
		}
	}

	@Override
	protected void onDestroy() {
		// Adds nothing beyond the base class's onDestroy.
		super.onDestroy();
	}

}
