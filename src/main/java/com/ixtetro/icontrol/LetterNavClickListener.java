/*
 * Jumps the brand list to the first character of the tapped letter view and restyles the letter
 * bar. The letter is toasted first. The list moves only when the text is non-empty and an adapter
 * is set. Then every letter view gets the normal style, and the tapped one gets the selected
 * style.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.view.BrandAdapter;

final class LetterNavClickListener extends BaseClickListener {
	LetterNavClickListener(BrandSelectActivity activity, TextView letterView) {
		this.activity = activity;
		this.letterView = letterView;
	}

	final BrandSelectActivity activity;
	final TextView letterView;

	@Override
	public final void onViewClick(View v) {
		String letterToSelect = letterView.getText().toString();
		Toast.makeText(activity, letterToSelect, Toast.LENGTH_SHORT).show();
		if (letterToSelect != null && !letterToSelect.equals("")) {
			char letter = letterToSelect.charAt(0);
			if (activity.brandListView.getAdapter() != null) {
				BrandAdapter adapter = (BrandAdapter) activity.brandListView.getAdapter();
				// The adapter maps the character to a list position, and setSelection scrolls
				// there.
				int position = adapter.getPositionForLetter(letter);
				activity.brandListView.setSelection(position);
			}
		}

		// Resetting all the views first leaves only the tapped letter highlighted.
		for (TextView tv : activity.letterViews)
			tv.setTextAppearance(activity, R.style.letterNavStyle);

		letterView.setTextAppearance(activity, R.style.letterNavStyle_selected);
	}
}
