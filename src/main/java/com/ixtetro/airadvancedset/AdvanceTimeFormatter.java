package com.ixtetro.airadvancedset;

import java.util.Locale;

/**
 * Zero-padded texts of the scheduler's and the camera timer's time and count displays.
 */
public final class AdvanceTimeFormatter {
	private static AdvanceTimeFormatter instance;

	public static synchronized AdvanceTimeFormatter getInstance() {
		if (instance == null) {
			instance = new AdvanceTimeFormatter();
		}
		return instance;
	}

	/** A count as three digits: 7 gives "007". */
	public static String formatCount(int count) {
		return String.format(Locale.US, "%03d", count);
	}

	/** A time field as two digits: 5 gives "05". */
	public String formatTime(int value) {
		return String.format(Locale.US, "%02d", value);
	}

	/** Seconds as the two fields of a minute:second display: 90 gives "01", "30". */
	public String[] splitTime(int seconds) {
		return new String[]{formatTime(seconds / 60), formatTime(seconds % 60)};
	}

	/** Milliseconds as the two fields of an hour:minute display: 5,400,000 gives "01", "30". */
	public String[] toHourMinute(int millis) {
		return splitTime(millis / 60000);
	}
}
