/*
 * Marks the SlideLayout as shown and makes its content view visible, so it draws and takes space.
 */
package com.elnotra.view;

import android.view.View;

final class SlideShowRunnable implements Runnable {
SlideShowRunnable(SlideLayout slideLayout) {
	layout=slideLayout;
	}

@Override
public void run() {
    // 2: shown
    layout.state = 2;
    layout.contentView.setVisibility(View.VISIBLE);
}
final SlideLayout layout;
}
