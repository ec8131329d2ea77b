/*
 * Dialog button handler whose onClick body is empty, so the button runs no code of its own.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class RemotesLibEmptyClickListener implements DialogInterface.OnClickListener {
		final RemotesLibActivity activity;
		
		RemotesLibEmptyClickListener(RemotesLibActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}
