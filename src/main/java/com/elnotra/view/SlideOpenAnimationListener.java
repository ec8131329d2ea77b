/*
 * When the opening slide animation ends, tells the SlideLayout to complete showing through
 * finishShow; start and repeat events do nothing.
 */
package com.elnotra.view;

import android.view.animation.Animation;

final class SlideOpenAnimationListener implements Animation.AnimationListener {
	SlideOpenAnimationListener(SlideLayout slideLayout) {
		layout=slideLayout;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		layout.finishShow();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
final SlideLayout layout;
}
