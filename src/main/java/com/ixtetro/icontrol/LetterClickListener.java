/*
 * Jumps the channel list to the first channel whose first letter matches the tapped letter, then
 * shows that letter.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.TextView;

import com.elnotra.BaseClickListener;
import com.elnotra.view.ChannelNumListAdapter;

/**
 * A letter of the navigator scrolls the list to the first channel starting with it.
 */
final class LetterClickListener extends BaseClickListener
{
	final RoomlConfigChannelNumActivity activity;
	final TextView letterView;

	LetterClickListener(RoomlConfigChannelNumActivity activity, TextView letterView)
	{
		this.activity = activity;
		this.letterView = letterView;
	}

	@Override
	public final void onViewClick(View v)
	{
		// Does nothing until the list and its adapter exist.
		if (activity.channelNumListView == null || activity.channelNumListView.getAdapter() == null)
			return;
		ChannelNumListAdapter adapter = (ChannelNumListAdapter) activity.channelNumListView.getAdapter();
		String letter = letterView.getText().toString().trim();
		// A linear scan from the top, so the first match wins. The comparison ignores case and
		// uses the trimmed letter text. If no channel matches, nothing scrolls and no letter is
		// shown.
		for (int i = 0; i < adapter.getCount(); i++)
		{
			String first = adapter.getFirstLetter(i);
			if (first != null && first.equalsIgnoreCase(letter))
			{
				activity.channelNumListView.setSelection(i);
				RoomlConfigChannelNumActivity.showLetter(activity);
				return;
			}
		}
	}
}
