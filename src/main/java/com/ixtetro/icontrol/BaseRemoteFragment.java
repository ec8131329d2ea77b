/*
 * Abstract fragment base for remote screens. The host wires each instance through setters for the
 * activity, the remote model, the remote info and a Handler, and subclasses supply onActionClick.
 * The two flag callbacks only write a log line here, so a subclass overrides them to react.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.ixtetro.icontrol.entity.remote.BaseRemote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;

public abstract class BaseRemoteFragment extends Fragment {

	/**
	 * Returns whatever setActivity stored, which is null until that setter has run.
	 */
	public final BaseRemoteActivity getRemoteActivity() {
		return activity;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public abstract void onActionClick(View v);

	protected Handler handler;
	protected BaseRemoteActivity activity;
	protected BaseRemote remoteModel;
	protected RemoteInfo remote;

	public void setActivity(BaseRemoteActivity activity) {
		this.activity = activity;
	}

	public void setRemoteModel(BaseRemote remoteModel) {
		this.remoteModel = remoteModel;
	}

	public void setRemote(RemoteInfo remote) {
		this.remote = remote;
	}

	public void onRefreshFlag(boolean prompt) {
		Log.v("12345", "父类");
	}

	public void onDismissFlag(boolean dismiss) {
		Log.v("12345", "父类");
	}

}
