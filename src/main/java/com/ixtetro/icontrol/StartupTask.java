package com.ixtetro.icontrol;

import com.elnotra.app.IControlApplication;
import com.elnotra.app.StartupHelper;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.UserManager;

import java.util.Date;

// 启动时需要执行的任务
final class StartupTask implements Runnable
{
	/**
	 * Runs only while in the foreground, after the version check has finished, and when
	 * the network is up. doStartupWork then runs at most once per day.
	 */
	StartupTask(IControlBaseActivity activity)
	{
		super();
		this.activity = activity;
	}

	final IControlBaseActivity activity;

	@Override
	public final void run()
	{
		boolean _ShowAd = IControlApplication.getInstance().isForeground() && (activity.versionCheck != null && activity.versionCheck.isFinished());

		if (_ShowAd)
		{
			UserManager.getInstance();
			if (UserManager.isOnline())
			{
				StartupHelper.handleStartup(activity);

				// 是否需要启动时进行的操作
				UserManager.getInstance();
				long last = AppPreferences.getInstance().getPreferences().getLong("vaiable_need_do_something_while_startup", 0);
				// 24*60*60*1000 = 86,400,000 ms. A stored 0 always runs. A run at 10:00 allows the
				// next one only after 10:00 the next day.
				boolean needDOSomeThing = last == 0 ? true : (new Date().getTime() - last > (24 * 60 * 60 * 1000));
				// 每隔一天执行一次，未满一天就不执行
				if (needDOSomeThing)
				{
					activity.doStartupWork();

					UserManager.getInstance();
					// The time is stored after doStartupWork returns, so an exception there leaves
					// no record and the work is retried.
					AppPreferences.getInstance().getPreferences().edit().putLong("vaiable_need_do_something_while_startup", new Date().getTime()).commit();
				}
			}
		}
	}
	
}
