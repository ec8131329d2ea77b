/*
 * Like RemotesLibEmptyClickListener, this is a dialog button handler with an empty onClick,
 * holding the RemotesLibActivity it was given.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class RemotesLibEmptyClickListenerAlt implements DialogInterface.OnClickListener {

		final RemotesLibActivity activity;
		
		RemotesLibEmptyClickListenerAlt(RemotesLibActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}
