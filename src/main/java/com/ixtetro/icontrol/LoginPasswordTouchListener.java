/*
 * Tints the register label blue while a finger is down on the touched view and sets it back to
 * black on release or cancel.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

import com.assistant.icontrol.R;

final class LoginPasswordTouchListener implements View.OnTouchListener
{
	LoginPasswordTouchListener(TiQiaLoginActivity passwordView) {
		activity = passwordView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) 
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
 		{
			activity.txtview_tiqia_login_register.setTextColor(activity.getResources().getColor(R.color.button_background_blue));
			
 		}
 		else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
 		{
 			activity.txtview_tiqia_login_register.setTextColor(activity.getBaseContext().getResources().getColor(R.color.text_head_black));
 		}

		// Returning false leaves the event unconsumed, so the view's normal click and focus
		// handling still run.
		return false;
	}
	
	private final TiQiaLoginActivity activity;
}
