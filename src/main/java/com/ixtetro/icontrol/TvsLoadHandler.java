/*
 * Applies TvsLoadTask's outcome to TvsFragment. A loadedWhat message carrying a non-empty episode
 * list fills the grid adapter. A null bean, an empty list or an errorWhat message shows the error
 * view, whose click retries.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elnotra.tuzi.entity.TuziVideoTvsBean;

final class TvsLoadHandler extends Handler {

	final TvsFragment fragment;

	TvsLoadHandler(TvsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == fragment.loadedWhat) {
			fragment.loadingView.setVisibility(View.GONE);
			fragment.errorView.setVisibility(View.GONE);
			fragment.tvsBean = (TuziVideoTvsBean) message.obj;
			// A loadedWhat message can still carry a null bean or an empty list, and both are
			// shown as errors.
			if (fragment.tvsBean == null
					|| fragment.tvsBean.getData().getList().size() == 0) {
				fragment.loadingView.setVisibility(View.GONE);
				fragment.errorView.setVisibility(View.VISIBLE);
			} else {
				fragment.adapter.updateData(
						fragment.tvsBean.getData().getList(), fragment.tvsName);
			}
		} else if (message.what == fragment.errorWhat) {
			fragment.loadingView.setVisibility(View.GONE);
			fragment.errorView.setVisibility(View.VISIBLE);
		}
	}
}
