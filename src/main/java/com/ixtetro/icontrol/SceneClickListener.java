package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Opens SceneActivity with request code 2013, so the activity's result handling can tell this
 * return apart from others.
 */
final class SceneClickListener extends BaseClickListener{

	final BaseRemoteActivity activity;
	SceneClickListener(BaseRemoteActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onViewClick(View v) {
		Intent intent = new Intent(activity, SceneActivity.class);
		activity.startActivityForResult(intent, 2013);
	}

}
