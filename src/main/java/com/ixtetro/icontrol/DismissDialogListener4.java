/*
 * Button handler that only dismisses the dialog it belongs to and takes no other action.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DismissDialogListener4 implements android.content.DialogInterface.OnClickListener {
		final RemoteItemClickListener2 owner;
		
		DismissDialogListener4(RemoteItemClickListener2 owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
