/*
 * Shows the sub-load layout with no view setup in initViews; back sets RESULT_OK and finishes, and
 * the layout is set only while finishing is false.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.assistant.icontrol.R;

public class MoreSubLoadActivity extends IControlBaseActivity{

	private ImageView loadingView = null;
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
			setContentView(R.layout.layout_more_sub_load);
		}

	}
}
