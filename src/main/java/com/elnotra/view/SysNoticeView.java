/*
 * Shows a single checkbox that mirrors one boolean preference for the server's system notices;
 * when the preference was never stored, the switch starts checked.
 */
package com.elnotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.elnotra.util.AppPreferences;

/**
 * A switch for the system notices of the server (shown on the More screen), kept in the
 * preferences.
 */
public class SysNoticeView extends LinearLayout {

    static final String PREF_NOTICE_ENABLED = "vaiable_sys_notice_enabled";

    public SysNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CheckBox noticeSwitch = new CheckBox(context);
        // The stored value is applied before the listener is attached, so setting the initial
        // state does not write it straight back.
        noticeSwitch.setChecked(AppPreferences.getInstance().getPreferences().getBoolean(PREF_NOTICE_ENABLED, true));
        noticeSwitch.setOnCheckedChangeListener(new SysNoticeCheckedListener(this));
        addView(noticeSwitch);
    }

    final void setNoticeEnabled(boolean enabled) {
        // commit() writes synchronously on the calling thread, so the new value is on disk before
        // this returns.
        AppPreferences.getInstance().getPreferences().edit().putBoolean(PREF_NOTICE_ENABLED, enabled).commit();
    }
}
