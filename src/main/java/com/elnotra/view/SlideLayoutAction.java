/*
 * Calls performAction on the given SlideLayout whenever run, so the action can be posted.
 */
package com.elnotra.view;

final class SlideLayoutAction implements Runnable {
SlideLayoutAction(SlideLayout slideLayout) {
	layout=slideLayout;
	}

@Override
public void run() {
    layout.performAction();
}
final SlideLayout layout;
}
