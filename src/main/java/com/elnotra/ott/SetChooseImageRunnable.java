/*
 * Puts the default choose-category icon back on the category button, reaching the activity through
 * the click listener that posted it.
 */
package com.elnotra.ott;

import com.assistant.icontrol.R;

final class SetChooseImageRunnable implements Runnable {
		
	final CategoryItemClickListener owner;
		
	SetChooseImageRunnable(CategoryItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.categoryButton.setImageResource(R.drawable.img_choose_category);
	}
}
