/*
 * Resolves the icon, status drawable and name string resource ids for an air-conditioner toggle
 * key, all at once in the constructor. Two switches over the key type fill in the three ids. Only
 * air_temp_display also consults the AcRemoteState, picking an indoor, outdoor or target variant
 * from its temperature display state. Instances compare and hash by key type alone.
 */
package com.elnotra.view.remotelayout;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;
import com.ixtetro.icontrol.entity.remote.air.TempDisplayState;

public final class KeyDisplayInfo {
	/**
	 * This is the only field that equals and hashCode use; a null value throws a
	 * NullPointerException at the first switch, so hashCode never sees null.
	 */
	private KeyType keyType;

	/**
	 * Read only for air_temp_display, where a null state throws as soon as getTemp_display is
	 * called.
	 */
	private AcRemoteState keyData;

	/**
	 * Each id stays 0 for key types that no case handles, and for air_temp_display when the
	 * display state matches none of the three checked values.
	 */
	private int iconRes;
	private int nameRes;
	private int statusRes;

	public KeyDisplayInfo(KeyType keyType, AcRemoteState acRemoteState) {
		this.keyType = keyType;
		keyData = acRemoteState;

		switch (this.keyType) {
		case mute:
			iconRes = R.drawable.air_mute;
			break;

		case air_light:
			iconRes = R.drawable.air_light;
			break;
		case air_super:
			iconRes = R.drawable.air_super;
			break;
		case air_sleep:
			iconRes = R.drawable.air_sleep;
			break;
		case air_flash_air:
			iconRes = R.drawable.air_flash;
			break;
		case air_aid_hot:
			iconRes = R.drawable.air_aid_hot;
			break;
		case air_wet:
			iconRes = R.drawable.air_wet;
			break;
		case air_anion:
			iconRes = R.drawable.air_anion;
			break;
		case air_power_saving:
			iconRes = R.drawable.air_power_saving;
			break;
		case air_comfort:
			iconRes = R.drawable.air_comfort;
			break;
		case air_temp_display:
			if (keyData.getTemp_display() == TempDisplayState.DISPLAY_INDOOR_TEMP) {
				iconRes = R.drawable.air_temp_in;
			} else if (keyData.getTemp_display() == TempDisplayState.DISPLAY_OUTDOOR_TEMP) {
				iconRes = R.drawable.air_temp_out;
			} else if (keyData.getTemp_display() == TempDisplayState.DISPLAY_TARGET_TEMP) {
				iconRes = R.drawable.air_temp_target;
			}
			break;
		default:
			break;
		}
		// Covers the same eleven key types as the icon switch and adds the status drawable and the
		// display name.
		switch (this.keyType) {
		case mute:
			statusRes = R.drawable.status_mute;
			nameRes = R.string.KeyType_mute;
			break;
		case air_light:
			statusRes = R.drawable.status_light;
			nameRes = R.string.KeyType_air_light;
			break;
		case air_super:
			statusRes = R.drawable.status_super;
			nameRes = R.string.KeyType_air_super;
			break;
		case air_sleep:
			statusRes = R.drawable.status_sleep;
			nameRes = R.string.KeyType_air_sleep;
			break;
		case air_flash_air:
			statusRes = R.drawable.status_flash_air;
			nameRes = R.string.KeyType_air_flash_air;
			break;
		case air_aid_hot:
			statusRes = R.drawable.status_aid_hot;
			nameRes = R.string.KeyType_air_aid_hot;
			break;
		case air_wet:
			statusRes = R.drawable.status_wet;
			nameRes = R.string.KeyType_air_wet;
			break;
		case air_anion:
			statusRes = R.drawable.status_anion;
			nameRes = R.string.KeyType_air_anion;
			break;
		case air_power_saving:
			statusRes = R.drawable.status_save;
			nameRes = R.string.KeyType_air_power_saving;
			break;
		case air_comfort:
			statusRes = R.drawable.status_comfort;
			nameRes = R.string.KeyType_air_comfort;
			break;
		case air_temp_display:
			// Re-reads the display state instead of reusing the first switch's result, so both
			// switches must keep the same three branches.
			if (keyData.getTemp_display() == TempDisplayState.DISPLAY_INDOOR_TEMP) {
				statusRes = R.drawable.status_temp_in;
				nameRes = R.string.str_air_temp_in;
			} else if (keyData.getTemp_display() == TempDisplayState.DISPLAY_OUTDOOR_TEMP) {
				statusRes = R.drawable.status_temp_out;
				nameRes = R.string.str_air_temp_out;
			} else if (keyData.getTemp_display() == TempDisplayState.DISPLAY_TARGET_TEMP) {
				statusRes = R.drawable.status_temp_target;
				nameRes = R.string.str_air_temp_targ;
			}
			break;
		default:
			break;
		}
	}

	public final int getIconRes() {
		return iconRes;
	}

	public final int getNameRes() {
		return nameRes;
	}

	public final int getStatusRes() {
		return statusRes;
	}

	/**
	 * Ignores the remote state, so two air_temp_display infos built from different display states
	 * are equal even though their resource ids differ.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof KeyDisplayInfo) {
			KeyDisplayInfo target = (KeyDisplayInfo) obj;
			return target.keyType == this.keyType;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Consistent with equals because it hashes only the key type.
		return keyType.hashCode();
	}

}
