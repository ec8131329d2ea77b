/*
 * Opens the cloud suggestion screen when a user is logged in. Otherwise it sends the user to
 * TiQiaLoginActivity_ with where_going_after_login set to 10003, an extra the login screen can
 * read to decide where to continue.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.util.UserManager;

final class SuggestionClickListener extends BaseClickListener {
	final MoreActivity activity;
	
	SuggestionClickListener(MoreActivity morephone)
	{
	    activity = morephone;
	}

	@Override
	public final void onViewClick(View view)
	{
	    Intent intent;
	    UserManager.getInstance();
	    // Login is checked at click time, so a login made after the page was built is picked up.
	    if(UserManager.isLoggedIn())
	    {
	        intent = new Intent(activity, TiQiaCloudSuggestActivity_.class);
	    } else{
	    	 intent = new Intent(activity, TiQiaLoginActivity_.class);
	    	 intent.putExtra("where_going_after_login", 10003);
	    }
	    activity.startActivity(intent);
	}

}
