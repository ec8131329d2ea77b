package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.dev.DeviceChecker;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.entity.AccountEntity;
import com.ixtetro.icontrol.util.Logger;

/**
 * Keeps the page in step with the green-light, login, logout and notice broadcasts.
 */
final class AccountStateReceiver extends BroadcastReceiver
{
	final MoreActivity activity;
	
	AccountStateReceiver(MoreActivity morephone)
    {
        activity = morephone;
    }

	@Override
	public final void onReceive(Context paramContext, Intent paramIntent)
    {
			// Green light: the shown device name is refreshed from deviceManager's current type.
			if (paramIntent.getAction().equals("intent_action_green_light"))
			  {
	        Logger.debug("MoreActivity", "onReceive...............INTENT_ACTION_GREEN_LIGHT........mDevManager.getDeviceType() = " + activity.deviceManager.getDeviceType());
	        activity.usingDeviceText.setText(DeviceChecker.getDeviceName(activity.deviceManager.getDeviceType()));
	      }
			else if ((paramIntent.getAction().equals("com.elnotra.broadcast.login_success")
					|| paramIntent.getAction().equals("com.elnotra.broadcast.logout")) && activity.myAccountLayout != null)
			{
      // Reached for login or logout only when myAccountLayout is set. The row's click listener is
      // replaced each time, so it opens login or the user page per the current state.
      UserManager.getInstance();
			if (!(UserManager.isLoggedIn())){ 
			activity.myAccountLayout.findViewById(R.id.imgview_more_my_account_warning).setVisibility(View.VISIBLE);
			activity.accountInfoText.setText(R.string.layout_mote_account_not_login);
			
			activity.myAccountLayout.setOnClickListener(new OpenLoginListener(this)); // not logged in: open the login page
			}
      else{
	        activity.myAccountLayout.findViewById(R.id.imgview_more_my_account_warning).setVisibility(View.INVISIBLE);
	        AccountEntity enti = UserManager.getInstance().getUser();
	        activity.accountInfoText.setText(enti.getNickName());
	       
	        activity.myAccountLayout.setOnClickListener(new OpenUserPageListener(this)); // logged in: open the user page
      }
    }
			else if (paramIntent.getAction().equals("com.elnotra.broadcast.ixtetro_notice_changed"))
			{
				// The notice was opened: its row shows no more.
				activity.pushNoticeLayout.setVisibility(View.GONE);
			}
	}
}
