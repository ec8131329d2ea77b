/*
 * Click handler for the standard-remote entry. It hides standardWarningImage, adds one to the
 * visit count stored under vaiable_first_enter_standard_manager, and opens
 * StandardRemoteManagerActivity.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.standardremote.StandardRemoteManagerActivity;
import com.elnotra.util.AppPreferences;

final class StandardRemoteEntryListener extends BaseClickListener {
	final MoreActivity activity;
	
	StandardRemoteEntryListener(MoreActivity morephone)
	{
	    activity = morephone;
	}

	@Override
	public final void onViewClick(View view)
	{
	    activity.standardWarningImage.setVisibility(View.INVISIBLE);
	    AppPreferences helper = AppPreferences.getInstance();
	    // A missing key reads as 0, so the first visit stores 1, the second 2, and so on.
	    int temp = helper.getPreferences().getInt("vaiable_first_enter_standard_manager", 0);
	    helper.getPreferences().edit().putInt("vaiable_first_enter_standard_manager", temp + 1).commit();
	    Intent intent = new Intent();
	    intent.setClass(activity, StandardRemoteManagerActivity.class);
	    activity.startActivity(intent);
	}

}
