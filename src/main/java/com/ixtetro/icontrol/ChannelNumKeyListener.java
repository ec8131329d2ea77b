/*
 * Input filter for channel number fields. NumberKeyListener drops any character missing from
 * getAcceptedChars, and TYPE_CLASS_NUMBER asks for a numeric keyboard.
 */
package com.ixtetro.icontrol;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Lets only digits into a channel number field.
 */
final class ChannelNumKeyListener extends NumberKeyListener {
	/**
	 * ASCII digits only, with no sign or separator, so a typed "-" or "." is dropped.
	 */
	private static final char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
	final ChannelProgramAdapter adapter;

	ChannelNumKeyListener(ChannelProgramAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected final char[] getAcceptedChars() {
		return DIGITS;
	}

	@Override
	public final int getInputType() {
		return InputType.TYPE_CLASS_NUMBER;
	}
}
