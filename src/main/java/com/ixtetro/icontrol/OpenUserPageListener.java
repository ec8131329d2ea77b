/*
 * Click handler that AccountStateReceiver puts on the account row once a user is logged in. It
 * opens ActivityUser from the receiver's activity.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;

final class OpenUserPageListener extends BaseClickListener {
	final AccountStateReceiver receiver;
	
	OpenUserPageListener(AccountStateReceiver accountstatereceiver)
	{
	    receiver =  accountstatereceiver;
	}

	@Override
	public final void onViewClick(View view)
	{
	    Intent intent = new Intent(receiver.activity, ActivityUser.class);
	    receiver.activity.startActivity(intent);
	}

}
