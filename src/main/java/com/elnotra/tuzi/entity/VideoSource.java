/*
 * Lists the three video sources with fixed int codes used for storage, and gives each a localized
 * display name.
 */
package com.elnotra.tuzi.entity;

import android.content.Context;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.ixtetro.IJsonable;

public enum VideoSource implements IJsonable {
	SEARCH(0), TUZI(1), YOUKU(2);
	int value;

	private VideoSource(int value) {
		this.value = value;
	}

	/**
	 * Scans the three constants in order. An unknown code such as 3 returns null, so callers must
	 * check.
	 */
	public static VideoSource getByValue(int value) {
		for (VideoSource code : values()) {
			if (code.getValue() == value) {
				return code;
			}
		}
		return null;
	}

	public final int getValue() {
		return this.value;
	}

	/**
	 * Reads string resources through the application context, so that context must be available.
	 * TuziVideosCacherManager also uses this result as a preferences key.
	 */
	@Override
	public final String toString() {
		String retVal;
		Context context = IControlApplication.getAppContext();
		switch (this) {
		case TUZI:
			retVal = context.getString(R.string.menu_videosource_tuzi);
			break;
		case YOUKU:
			retVal = context.getString(R.string.menu_videosource_youku);
			break;
		case SEARCH:
			retVal = context.getString(R.string.search_tuzi);
			break;
		default:
			retVal = context.getString(R.string.menu_videosource_tuzi);
			break;
		}
		return retVal;
	}
}
