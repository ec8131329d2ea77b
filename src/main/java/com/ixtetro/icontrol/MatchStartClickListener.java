/*
 * Switches the activity into assisted DIY matching. It stops sending and listening, shows the
 * assist-match views, hides the test-key, not-found and info views, enlarges the power test key
 * and enters DIY mode. The cancel button is relabelled and rewired to MatchOnceClickListener,
 * which reverses this switch.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.assistant.icontrol.R;
import com.elnotra.util.ScreenAdapter;

final class MatchStartClickListener implements OnClickListener {

	final AutoMatchLoadLocalTask parent;

	MatchStartClickListener(AutoMatchLoadLocalTask p) {
		this.parent = p;
	}

	@Override
	public final void onClick(View v) {
		parent.withOwner.activity.stopSendingShow();
		this.parent.withOwner.activity.stopDiyListening();

		parent.withOwner.activity.btnCancel.setVisibility(View.VISIBLE);
		parent.withOwner.activity.layoutTestKey.setVisibility(View.GONE);
		parent.withOwner.activity.layoutAssistMatch.setVisibility(View.VISIBLE);
		parent.withOwner.activity.layoutAssistKey.setVisibility(View.VISIBLE);
		parent.withOwner.activity.layoutNotFoundRemote.setVisibility(View.GONE);
		parent.withOwner.activity.txtInfo.setVisibility(View.GONE);

		// The power key becomes a square six layout cells wide; for example, a 40 px cell gives
		// 240 by 240.
		int wh = ScreenAdapter.getInstance(parent.withOwner.activity).getLayoutCellWidth() * 6;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parent.withOwner.activity.imgTestKeyPower
				.getLayoutParams();
		params.width = wh;
		params.height = wh;
		parent.withOwner.activity.imgTestKeyPower.setLayoutParams(params);

		parent.withOwner.activity.setDiyMode();
		this.parent.withOwner.activity.btnConfirm.setVisibility(View.GONE);

		this.parent.withOwner.activity.btnCancel.setText(R.string.assist_cancel);
		// Each click installs a new listener, replacing whatever the cancel button had before.
		this.parent.withOwner.activity.btnCancel.setOnClickListener(new MatchOnceClickListener(this));
	}
}
