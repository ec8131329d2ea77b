/*
 * Shows the ad layout and sends one Umeng analytics click event each time the activity is created;
 * initViews does nothing.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;

import com.assistant.icontrol.R;
import com.umeng.analytics.MobclickAgent;

public class AdActivity extends IControlBaseActivity
{

	public AdActivity()
	{
	}

	@Override
	protected final void initViews()
	{
	}

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.activity_ad);
		MobclickAgent.onEvent(this, "icontrol_air_plug_ads_click");
	}
}
