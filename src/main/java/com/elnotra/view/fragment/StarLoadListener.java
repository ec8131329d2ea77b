/*
 * Receives a loaded Star. If the fragment is detached or destroyed the star is dropped; otherwise
 * it is stored in fragment.star and message 2001 is sent through fragment.handler so showStar runs
 * there.
 */
package com.elnotra.view.fragment;

import com.ixtetro.icontrol.net.StarCallback;
import com.ixtetro.icontrol.tv.entity.Star;
import com.ixtetro.icontrol.util.Logger;

final class StarLoadListener implements StarCallback {

	final StarFragment fragment;

	StarLoadListener(StarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResult(Star star) {
		Logger.error("StarFragment", "showStar.............onStarLoaded...isAdded = " + fragment.isAdded() + ",destroyed = " + fragment.destroyed);
		if (!fragment.isAdded() || fragment.destroyed)
			return;

		// The star is stored before the message is sent, so the handler finds it set.
		fragment.star = star;
		fragment.handler.sendMessage(fragment.handler.obtainMessage(2001));
	}
}
