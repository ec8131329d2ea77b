/*
 * Shows a static introduction layout, set only while the base's finishing flag is clear; pressing
 * back sets RESULT_OK before finishing.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.os.Bundle;

import com.assistant.icontrol.R;

public class MoreSubIntroductionActivity extends IControlBaseActivity{

	@Override
	protected final void initViews() {

	}

	@Override
	public void onBackPressed(){
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if ( !finishing) {
			setContentView(R.layout.more_sub_introduction);
		}

	}
}
