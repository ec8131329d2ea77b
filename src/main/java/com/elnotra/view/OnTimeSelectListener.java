package com.elnotra.view;

import java.util.Date;

/**
 * Told the time picked in a TimeSelectDialog (today, at the chosen hour and minute).
 */
public interface OnTimeSelectListener {
    void onTimeSelected(Date time);
}
