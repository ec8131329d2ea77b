package com.ixtetro.icontrol;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.entity.IxtetroNotice;
import com.ixtetro.icontrol.net.NoticeLoadListener;
import com.ixtetro.icontrol.util.Logger;

/**
 * Caches a notice as JSON under "vaiable_cached_ixtetro_notice". This happens only when errorCode
 * is 10000 and the result is non-null. Any other outcome leaves the previous cached notice in
 * place.
 */
final class NoticeLoadCallback implements NoticeLoadListener
{
	NoticeLoadCallback(IControlBaseActivity activity)
	{
		super();
		this.activity = activity;
	}

	final IControlBaseActivity activity;

	@Override
	public final void onIxtetroNoticeLoaded(IxtetroNotice result, int errorCode)
	{
		Logger.warn("BaseActivity", "onIxtetroNoticeLoaded.............errcode = " + errorCode + ",notice");
		if (errorCode == 10000 && result != null)
		{
			// 缓存该公告
			UserManager.getInstance();
			if (result == null)
				return;

			String str = JSON.toJSONString(result);
			
			AppPreferences.getInstance().getPreferences().edit().putString("vaiable_cached_ixtetro_notice", str).commit();
		}
	}
}
