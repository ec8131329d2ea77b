/*
 * Marks the SlideLayout closed and sets its content view to GONE, so it takes no space.
 */
package com.elnotra.view;

import android.view.View;

final class SlideHideRunnable implements Runnable {
SlideHideRunnable(SlideLayout slideLayout) {
	layout=slideLayout;
	}

public void run() {
    // 0: closed
    layout.state = 0;
    layout.contentView.setVisibility(View.GONE);
}
final SlideLayout layout;
}
