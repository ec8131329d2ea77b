/*
 * Click handler that AccountStateReceiver puts on the account row while no user is logged in. It
 * starts TiQiaLoginActivity_ with the receiver's activity as context.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;

final class OpenLoginListener extends BaseClickListener {
	final AccountStateReceiver receiver;
	
	OpenLoginListener(AccountStateReceiver accountstatereceiver)
	{
	    receiver = accountstatereceiver;
	}

	@Override
	public final void onViewClick(View view)
	{
	    Intent intent = new Intent(receiver.activity, TiQiaLoginActivity_.class);
	    receiver.activity.startActivity(intent);
	}

}
