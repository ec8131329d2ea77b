package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Forwards the click to the remote fragment's onActionClick; the click is ignored while no
 * fragment exists.
 */
final class RemoteFragmentClickListener extends BaseClickListener{
	final BaseRemoteActivity activity;
	RemoteFragmentClickListener(BaseRemoteActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onViewClick(View v){
		if(activity.remoteFragment!=null){
			activity.remoteFragment.onActionClick(v);
		}
	}
}
