/*
 * Dismisses the birthday picker dialog when its cancel button is pressed, leaving the activity's
 * stored birthday and shown date untouched.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class BirthdayCancelListener implements DialogInterface.OnClickListener {
	
	BirthdayCancelListener(BirthdayPickerClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		//取消  
        dialog.dismiss(); 
	}
	
	private final BirthdayPickerClickListener clickListener;

}
