package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.view.DialogViewShareCoins;

/**
 * Shares the coins entered in the dialog with the user of the entered email.
 */
final class ShareCoinsConfirmListener implements DialogInterface.OnClickListener {
	final ActivityUser activity;
	final DialogViewShareCoins coinsView;

	ShareCoinsConfirmListener(ActivityUser activity, DialogViewShareCoins coinsView) {
		this.activity = activity;
		this.coinsView = coinsView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ActivityUser.doShare(activity, coinsView.getGoldCoins(), coinsView.getSilverCoins(), coinsView.getEmail());
		dialog.dismiss();
	}
}
