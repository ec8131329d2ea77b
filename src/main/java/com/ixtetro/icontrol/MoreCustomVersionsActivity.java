/*
 * A screen that sets up no views of its own: back returns RESULT_OK and closes it, and onCreate
 * calls the empty initViews only when the base class is not finishing.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.os.Bundle;

import com.assistant.icontrol.R;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.layout_more_custom_versions)
public class MoreCustomVersionsActivity extends IControlBaseActivity {

	@Override
	public void onBackPressed() {
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!this.finishing) {
			initViews();
		}
	}

	@Override
	protected final void initViews() {

	}
}
