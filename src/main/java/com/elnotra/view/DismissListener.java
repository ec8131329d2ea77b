/*
 * Cancel button of the install dialog built by TuziAdapterHandler; it only dismisses the dialog,
 * so no install or download count starts.
 */
package com.elnotra.view;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	final TuziAdapterHandler owner;

	DismissListener(final TuziAdapterHandler owner) {
	super();
	this.owner = owner;
}

@Override
    public final void onClick(final DialogInterface dialog, final int which) {
    	dialog.dismiss();
    }
}
