/*
 * Toggles one of seven weekday flags on the config activity per tap, then redraws the weekday
 * views. The save listener reads these flags.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.assistant.icontrol.R;

final class WeekdayClickListener implements View.OnClickListener {
	final IxtetroWifiPlugTimerTaskConfigActivity activity;

	WeekdayClickListener(IxtetroWifiPlugTimerTaskConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		switch (id) {
			// txt_week_1 to txt_week_7 map to indexes 0 to 6. A second tap on the same view clears
			// the day again.
			case R.id.txt_week_1: {
				activity.weekDays[0] = !activity.weekDays[0];
			}
			break;
			case R.id.txt_week_2: {
				activity.weekDays[1] = !activity.weekDays[1];
			}
			break;
			case R.id.txt_week_3: {
				activity.weekDays[2] = !activity.weekDays[2];
			}
			break;
			case R.id.txt_week_4: {
				activity.weekDays[3] = !activity.weekDays[3];
			}
			break;
			case R.id.txt_week_5: {
				activity.weekDays[4] = !activity.weekDays[4];
			}
			break;
			case R.id.txt_week_6: {
				activity.weekDays[5] = !activity.weekDays[5];
			}
			break;
			case R.id.txt_week_7: {
				activity.weekDays[6] = !activity.weekDays[6];
			}
			break;
			default:
				break;
		}
		// Runs for every click, including unknown ids, which change no flag.
		activity.refreshWeekDays();
	}
}
