/*
 * Flips the voice setting stored under vaiable_voice_setting and shows the new state on
 * voiceSettingImage. A missing key counts as on, so the first tap turns it off.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.view.View.OnClickListener;

import com.assistant.icontrol.R;
import com.elnotra.util.AppPreferences;

final class VoiceSettingToggleListener implements OnClickListener {
	final MoreActivity activity;
	
	VoiceSettingToggleListener(MoreActivity morephone)
	{
	    activity = morephone;
	}

	@Override
	public final void onClick(View view)
	{
	    AppPreferences helper = AppPreferences.getInstance();
	    boolean flag = helper.getPreferences().getBoolean("vaiable_voice_setting", true);
	    // The image reflects the value about to be saved: a stored false becomes true and shows
	    // the checked toggle, and true becomes false and shows the unchecked one.
	    if(!flag)
	         activity.voiceSettingImage.setBackgroundResource(R.drawable.icon_toggle_checked);
	    else
	        activity.voiceSettingImage.setBackgroundResource(R.drawable.icon_toggle_uncheck);
	    // The inverted value is committed synchronously, so the next tap reads the state just
	    // shown.
	    helper.getPreferences().edit().putBoolean("vaiable_voice_setting", !flag).commit();
	}

}
