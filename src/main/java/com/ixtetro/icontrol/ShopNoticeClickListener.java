/*
 * Click handler for the shop entry. It hides the shop-notice view passed in and stores true under
 * vaiable_zaza_shop_noticed so the notice is recorded as seen. It then opens HotItemsActivity_.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.UserManager;

final class ShopNoticeClickListener extends BaseClickListener {
	final MoreActivity activity;
	final View shopNoticeLayout;
	
	ShopNoticeClickListener(MoreActivity morephone, View view)
	{
	    activity = morephone;
	    shopNoticeLayout = view;
	}

	@Override
	public final void onViewClick(View view)
	{
	    // INVISIBLE rather than GONE keeps the view's space in the layout.
	    shopNoticeLayout.setVisibility(View.INVISIBLE);
	    UserManager.getInstance();
	    AppPreferences helper = AppPreferences.getInstance();
	    // commit is synchronous, so the flag is stored before the next screen starts.
	    helper.getPreferences().edit().putBoolean("vaiable_zaza_shop_noticed", true).commit();
	    Intent intent = new Intent(activity, HotItemsActivity_.class);
	    activity.startActivity(intent);
	}

}
