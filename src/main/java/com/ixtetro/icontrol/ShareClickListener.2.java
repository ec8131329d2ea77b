package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Shares the current screen on click.
 */
final class ShareClickListener extends BaseClickListener{
	final BaseRemoteActivity activity;
	ShareClickListener(BaseRemoteActivity activity){
		this.activity = activity;
	}
	@Override
	public final void doClick(View v) {
		activity.shareScreen();
	}
}
