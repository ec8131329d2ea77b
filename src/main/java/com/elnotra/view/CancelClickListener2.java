/*
 * Cancel button of the install dialog built by DownloadDialogHandler; it only dismisses the
 * dialog, leaving nothing installed or reported.
 */
package com.elnotra.view;

import android.content.DialogInterface;

final class CancelClickListener2 implements DialogInterface.OnClickListener {
	final DownloadDialogHandler owner;

	CancelClickListener2(final DownloadDialogHandler owner) {
	super();
	this.owner = owner;
}

@Override
    public final void onClick(final DialogInterface dialog, final int which) {
    	dialog.dismiss();
    }
}
