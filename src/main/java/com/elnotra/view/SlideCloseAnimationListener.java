/*
 * When the closing slide animation ends, tells the SlideLayout to complete hiding through
 * finishHide; start and repeat events do nothing.
 */
package com.elnotra.view;

import android.view.animation.Animation;

final class SlideCloseAnimationListener implements Animation.AnimationListener {
		 
		SlideCloseAnimationListener(SlideLayout slideLayout){
			layout=slideLayout;
		}

public void onAnimationStart(Animation animation) {

}

public void onAnimationEnd(Animation animation) {
        layout.finishHide();
}

@Override
public void onAnimationRepeat(Animation animation) {

}
final SlideLayout layout;
}
