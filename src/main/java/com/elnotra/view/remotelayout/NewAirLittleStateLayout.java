/*
 * Shows a row of icons for the optional features that are switched on in an air conditioner's
 * current state. The constructor inflates the container, makes the view four layout cells high
 * with margins that depend on whether the screen is a large tablet in fixed orientation, and then
 * calls refreshStateItems. Each refresh reads the remote's state from SceneManager, adds or
 * removes one KeyDisplayInfo per feature in the persistent stateItems list, and rebuilds the icon
 * views in list order. When the unit is powered off the row is emptied and the list is left as it
 * was.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.SceneManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.LayoutConstants;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;
import com.ixtetro.icontrol.entity.remote.air.AnionState;
import com.ixtetro.icontrol.entity.remote.air.ComfortState;
import com.ixtetro.icontrol.entity.remote.air.FlashState;
import com.ixtetro.icontrol.entity.remote.air.HotState;
import com.ixtetro.icontrol.entity.remote.air.LightState;
import com.ixtetro.icontrol.entity.remote.air.MuteState;
import com.ixtetro.icontrol.entity.remote.air.PowerSavingState;
import com.ixtetro.icontrol.entity.remote.air.PowerState;
import com.ixtetro.icontrol.entity.remote.air.SleepState;
import com.ixtetro.icontrol.entity.remote.air.SuperModeState;
import com.ixtetro.icontrol.entity.remote.air.TempDisplayState;
import com.ixtetro.icontrol.entity.remote.air.WetState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewAirLittleStateLayout extends RelativeLayout{

	private Remote remote;
	private int unitSize;
	private LinearLayout itemContainer;
	/**
	 * Kept across refreshes so icons stay in the order their features were turned on; contains and
	 * remove match entries through KeyDisplayInfo's equals.
	 */
	private List<KeyDisplayInfo> stateItems;

	public NewAirLittleStateLayout(Context context, Remote remote) {
		super(context);

		this.remote = remote;

		//外层的容器
		View layout = inflate(getContext(), R.layout.layout_air_state, null);
		itemContainer = (LinearLayout)layout.findViewById(R.id.ly_container);

		addView(layout);

		// One layout cell in pixels; the view is four cells high and each icon is two cells
		// square.
		unitSize = ScreenAdapter.getInstance(getContext()).getLayoutCellWidth();

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, unitSize * 4);

		// Large tablets in fixed orientation get a left margin of
		// LayoutConstants.tabletLeftMarginCells cells and a two-cell top margin, other screens one
		// cell for each. For example with 40-pixel cells a phone gets 40-pixel left and top
		// margins.
		if (ScreenAdapter.getInstance(IControlApplication.getAppContext()).isLargeTablet() && ScreenAdapter.isFixedOrientation()) {
			params.leftMargin = unitSize * LayoutConstants.tabletLeftMarginCells;
			params.topMargin = unitSize * 2;
		} else {
			params.leftMargin = unitSize;
			params.topMargin = unitSize;
		}

		setLayoutParams(params);

		refreshStateItems();
	}

	/**
	 * @return the stateItems
	 */
	public final List<KeyDisplayInfo> getStateItems() {
		// The list itself is returned, not a copy, so callers see later refreshes and any change
		// they make affects the next rebuild.
		return stateItems;
	}

	public final void refreshStateItems(){

		// Created on the first refresh; the constructor's call guarantees it is non-null
		// afterwards.
		if (stateItems == null)
			stateItems = new ArrayList<KeyDisplayInfo>();

		// Views are removed before the power check, so a powered-off unit shows an empty row.
		itemContainer.removeAllViews();

		// The state is used without a null check, so SceneManager must return a state for this
		// remote.
		AcRemoteState airState = SceneManager.getInstance().getAcRemoteState(remote);

		if (airState.getPower() != PowerState.POWER_OFF) {

			// Each on/off feature follows one rule: add it when on and absent, remove it when off
			// and present, and otherwise leave the list alone, so a feature turned on earlier
			// keeps its place. Example: mute on, then light on gives [mute, light]; mute off then
			// leaves [light].
			KeyDisplayInfo item = new KeyDisplayInfo(KeyType.mute, airState);

			if (airState.getMute() == MuteState.MUTE_ON && stateItems.contains(item) == false) {
				stateItems.add(item);
			} else if (airState.getMute() == MuteState.MUTE_OFF && stateItems.contains(item)) {
				stateItems.remove(item);
			}

			item = new KeyDisplayInfo(KeyType.air_light, airState);

			if (airState.getLight() == LightState.LIGHT_ON && stateItems.contains(item) == false) {
				stateItems.add(item);
			} else if (airState.getLight() == LightState.LIGHT_OFF && stateItems.contains(item)) {
				stateItems.remove(item);
			}

			item = new KeyDisplayInfo(KeyType.air_super, airState);

			if (airState.getSuper_mode() == SuperModeState.SUPER_ON && stateItems.contains(item) == false) {
				stateItems.add(item);
			} else if (airState.getSuper_mode() == SuperModeState.SUPER_OFF && stateItems.contains(item)) {
				stateItems.remove(item);
			}

			item = new KeyDisplayInfo(KeyType.air_sleep, airState);

			if (airState.getSleep() == SleepState.SLEEP_ON && stateItems.contains(item) == false) {
				stateItems.add(item);
			} else if (airState.getSleep() == SleepState.SLEEP_OFF && stateItems.contains(item)) {
				stateItems.remove(item);
			}

			item = new KeyDisplayInfo(KeyType.air_flash_air, airState);

			if (airState.getFlash_air() == FlashState.FLASH_ON && stateItems.contains(item) == false) {
				stateItems.add(item);
			} else if (airState.getFlash_air() == FlashState.FLASH_OFF && stateItems.contains(item)) {
				stateItems.remove(item);
			}

			item = new KeyDisplayInfo(KeyType.air_aid_hot, airState);

			if (airState.getHot() == HotState.AIDHOT_ON && stateItems.contains(item) == false) {
				stateItems.add(item);
			} else if (airState.getHot() == HotState.AIDHOT_OFF && stateItems.contains(item)) {
				stateItems.remove(item);
			}

			item = new KeyDisplayInfo(KeyType.air_wet, airState);

			if (airState.getWet() == WetState.WET_ON && stateItems.contains(item) == false) {
				stateItems.add(item);
			} else if (airState.getWet() == WetState.WET_OFF && stateItems.contains(item)) {
				stateItems.remove(item);
			}

			item = new KeyDisplayInfo(KeyType.air_anion, airState);

			if (airState.getAnion() == AnionState.ANION_ON && stateItems.contains(item) == false) {
				stateItems.add(item);
			} else if (airState.getAnion() == AnionState.ANION_OFF && stateItems.contains(item)) {
				stateItems.remove(item);
			}

			item = new KeyDisplayInfo(KeyType.air_power_saving, airState);

			if (airState.getPower_saving() == PowerSavingState.POWER_SAVING_ON && stateItems.contains(item) == false) {
				stateItems.add(item);
			} else if (airState.getPower_saving() == PowerSavingState.POWER_SAVING_OFF && stateItems.contains(item)) {
				stateItems.remove(item);
			}

			item = new KeyDisplayInfo(KeyType.air_comfort, airState);

			if (airState.getComfort() == ComfortState.COMFORT_ON && stateItems.contains(item) == false) {
				stateItems.add(item);
			} else if (airState.getComfort() == ComfortState.COMFORT_OFF && stateItems.contains(item)) {
				stateItems.remove(item);
			}

			item = new KeyDisplayInfo(KeyType.air_temp_display, airState);

			// Temperature display differs: any value other than DISPLAY_NONE removes and re-adds
			// the item, which moves it to the end of the list on every refresh.
			if (airState.getTemp_display() == TempDisplayState.DISPLAY_NONE) {
				if (stateItems.contains(item))
					stateItems.remove(item);
			} else {
				stateItems.remove(item);
				stateItems.add(item);
			}

			// With no active features the container stays empty.
			if (stateItems.size() == 0)
				return;

			for (Iterator<KeyDisplayInfo> iterator = stateItems.iterator(); iterator.hasNext();) {

				KeyDisplayInfo info = iterator.next();

				// A new ImageView is made for every item on each refresh, two cells square,
				// centred vertically, with a 10-pixel right margin.
				ImageView imageView = new ImageView(getContext());
				imageView.setImageResource(info.getIconRes());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(unitSize* 2, unitSize* 2);
				params.gravity = Gravity.CENTER_VERTICAL;
				params.rightMargin = 10;
				imageView.setLayoutParams(params);
				itemContainer.addView(imageView);
			}
		}
	}
}
