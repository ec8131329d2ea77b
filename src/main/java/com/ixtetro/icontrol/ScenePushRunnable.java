package com.ixtetro.icontrol;

import android.os.Message;

import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.tclfp.TclFpManager;

import java.util.List;

/**
 * Pushes the scenes to the FP off the UI thread; the handler gets 1 on success, else 0.
 */
final class ScenePushRunnable implements Runnable
{
	final SceneActivity activity;
	final List<RemoteInfo> scenes;

	@SuppressWarnings("unchecked")
	ScenePushRunnable(SceneActivity activity, List scenes)
	{
		this.activity = activity;
		this.scenes = scenes;
	}

	@Override
	public final void run()
	{
		boolean pushed = TclFpManager.getInstance(activity.getApplicationContext()).pushRooms(scenes);
		Message msg = activity.handler.obtainMessage(pushed ? 1 : 0);
		if (!activity.isDestroyed())
			activity.handler.sendMessage(msg);
	}
}
