/*
 * Handler that, on message 9999, restarts into BaseRemoteActivity once scene images are loaded and
 * then finishes the current activity. While the images are still loading, it re-posts the same
 * message to itself instead of blocking, so the restart is retried by polling. Other message codes
 * are ignored.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elnotra.util.SceneImageManager;
import com.ixtetro.icontrol.util.Logger;

final class RestartHandler extends Handler
{
	RestartHandler(IControlBaseActivity activity)
	{
		super();
		this.activity = activity;
	}

	final IControlBaseActivity activity;

	@Override
	public final void handleMessage(Message msg)
	{
		switch(msg.what)
		{
			case 9999:
				Logger.error("BaseActivity", "重启welcomeActivity。。。");

				Intent intent = new Intent(activity, BaseRemoteActivity.class);
				// CLEAR_TOP brings an existing BaseRemoteActivity in the task forward and closes
				// the activities above it, instead of stacking a new copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				if (!SceneImageManager.getInstance().isLoaded()) {
                    // 此时scene图片资源尚未加载完毕，需要等待
                    if (!SceneImageManager.getInstance().isLoaded())
                    {
                    	// 仍然不行?尚未加载完毕，稍后再处理这条消息，不阻塞界面线程
                        if (!SceneImageManager.getInstance().isLoaded())
                        {
                            // Breaking here skips both startActivity and finish; the intent is
                            // rebuilt on the next attempt.
                            sendEmptyMessageDelayed(9999, 100);
                            break;
                        }

                        Logger.info("BaseActivity", "find scene imgs loaded...now dismiss the waiting dialog..");
                    }
                }

                // This is reached only once SceneImageManager reports its images as loaded; until then
                // the message is handled again 100 ms later.
                activity.startActivity(intent);

				Logger.error("BaseActivity", "结束当前activity。。。");
				
				// Finishing after the start removes the current activity from the back stack.
				activity.finish();

				break;
		}
	}
	
}
