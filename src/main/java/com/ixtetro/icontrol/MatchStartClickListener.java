package com.ixtetro.icontrol;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.assistant.icontrol.R;
import com.elnotra.util.ScreenAdapter;

/**
 * Click handler that switches the screen from key testing to assisted matching and turns the
 * cancel button into the way back.
 */
final class MatchStartClickListener implements OnClickListener {

	final AutoMatchLoadLocalTask parent;

	MatchStartClickListener(AutoMatchLoadLocalTask p) {
		this.parent = p;
	}

	@Override
	public final void onClick(View v) {
		AutoMatchRemoteActivity.access$7600(parent.owner.activity);
		this.parent.owner.activity.stopDiyListening();

		parent.owner.activity.btnCancel.setVisibility(View.VISIBLE);
		parent.owner.activity.layoutTestKey.setVisibility(View.GONE);
		parent.owner.activity.layoutAssistMatch.setVisibility(View.VISIBLE);
		parent.owner.activity.layoutAssistKey.setVisibility(View.VISIBLE);
		parent.owner.activity.layoutNotFoundRemote.setVisibility(View.GONE);
		parent.owner.activity.txtInfo.setVisibility(View.GONE);

		// The test-key image is square and six layout cells wide; for example, a 40 px cell gives
		// 240 x 240.
		int wh = ScreenAdapter.getInstance(parent.owner.activity).getLayoutCellWidth() * 6;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parent.owner.activity.imgTestKeyPower
				.getLayoutParams();
		params.width = wh;
		params.height = wh;
		parent.owner.activity.imgTestKeyPower.setLayoutParams(params);

		AutoMatchRemoteActivity.access$7300(parent.owner.activity);
		this.parent.owner.activity.btnConfirm.setVisibility(View.GONE);

		this.parent.owner.activity.btnCancel.setText(R.string.assist_cancel);
		// The listener is replaced on every click, so the cancel button always holds the newest
		// one.
		this.parent.owner.activity.btnCancel.setOnClickListener(new MatchOnceClickListener(this));
	}
}
