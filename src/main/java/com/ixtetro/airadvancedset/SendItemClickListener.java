package com.ixtetro.airadvancedset;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.util.UserManager;

/**
 * A tap on a row offers its delete button, unless a run is active.
 */
final class SendItemClickListener implements AdapterView.OnItemClickListener {
	private final AIRAdvanceSetActivity activity;

	SendItemClickListener(AIRAdvanceSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (UserManager.isRunning(activity.sceneId)) {
			return;
		}
		activity.adapter.setSelectedIndex(position);
		activity.adapter.notifyDataSetChanged();
		((AdvanceItemHolder) view.getTag()).deleteButton.setVisibility(View.VISIBLE);
	}
}
