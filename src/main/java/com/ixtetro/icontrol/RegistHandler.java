/*
 * Turns registration result messages from RegistLoginCallback into UI, running on the Looper of
 * the thread that created it. It first dismisses the activity's registerDialog. It then either
 * finishes the screen with result 1011 or builds a notice dialog with a title and icon set up
 * front.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.entity.DialogBuilder;

final class RegistHandler extends Handler
{
	RegistHandler(TiQiaRegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		if(!activity.isDestroyed())
		{
 			DialogBuilder builder = new DialogBuilder(activity);
 			builder.setTitleBarColor(android.R.drawable.ic_menu_info_details);
 			builder.setTitleRes(R.string.public_notice_msg);
 			
 			activity.registerDialog.dismiss();
 			// what 0 shows a success toast and sets result 1011 before finishing, matching the
 			// request code OpenRegisterClickListener uses.
 			if(msg.what == 0)
 			{
 				Toast.makeText(activity.getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_success, Toast.LENGTH_LONG).show();
 				activity.setResult(1011);
 				activity.finish();
 			}
 			else
 			{
 				if(msg.what == 2)
 				{
 					// For what 2, obj carries the e-mail that RegistLoginCallback set for code
 					// 40007.
 					builder.setMessage(activity.getString(R.string.TiQiaRegistActivity_notice_register_email_exist)+": "+msg.obj.toString()+activity.getString(R.string.TiQiaRegistActivity_notice_register_email_exist_count));
 					builder.setNegativeButtonRes(IControlBaseActivity.confirmText, new RegistExistDialogListener(this));
					
 				}
 				else if(msg.what == 1)
 				{
 					builder.setMessageRes(R.string.TiQiaRegistActivity_notice_register_error);
 					builder.setNegativeButtonRes(IControlBaseActivity.confirmText, new RegistErrorDialogListener(this));
 				}
				
 				// A what of -1 shows no dialog, and any other code shows it only while the app is
 				// in the foreground and the activity is not paused.
 				if(msg.what != -1)
 				{
 					if(activity.app.isForeground() && !activity.isActivityPaused())
 					{
 						builder.create().show();
 					}
 				}
 			}
 			
		}
	 }

	private final TiQiaRegistActivity activity;
}
