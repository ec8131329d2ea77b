/*
 * Opens the clicked notice's link in a viewer and marks the cached notice as read. The URL is
 * chosen by language and started with an ACTION_VIEW intent. The notice held by UserManager is
 * then flagged visited and written back as JSON under the cached-notice preference key. Finally a
 * notice-changed broadcast goes out, and AccountStateReceiver answers it by hiding the notice row.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.BaseClickListener;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.IxtetroNotice;

final class NoticeClickListener extends BaseClickListener {
	final MoreActivity activity;
	final Language language;
	final IxtetroNotice clickedNotice;
	
	NoticeClickListener(MoreActivity morephone, Language language, IxtetroNotice tiqiaanotice)
	{
	    activity = morephone;
	    this.language = language;
	    clickedNotice = tiqiaanotice;
	}

	@Override
	public final void onViewClick(View view)
	{
	    String s;
	    Uri uri;
	    Intent intent;
	    // Only SIMPLIFIED_CHINESE takes the Chinese URL; every other language falls through to the
	    // English one.
	    switch(language)
	    {
	    case SIMPLIFIED_CHINESE:
	        s = clickedNotice.getUrl_cn();
	        break;

	    default:
	        s = clickedNotice.getUrl_en();
	        break;
	    }
	    uri = Uri.parse(s);
	     intent = new Intent("android.intent.action.VIEW", uri);
	    activity.startActivity(intent);
	    UserManager.getInstance();
	    // The visited flag is set on the notice UserManager returns, not on clickedNotice, and
	    // nothing is saved when that returns null.
	    IxtetroNotice notice = UserManager.getIxtetroNotice();
	    if(notice!=null) {
	    	notice.setVisited(true);
	        AppPreferences helper = AppPreferences.getInstance();
	        helper.getPreferences().edit().putString("vaiable_cached_ixtetro_notice", JSON.toJSONString(notice)).commit();
	    }
	    // The broadcast is sent even when no notice was cached, so the row is hidden either way.
	    activity.sendBroadcast(new Intent("com.elnotra.broadcast.ixtetro_notice_changed"));
	}

}
