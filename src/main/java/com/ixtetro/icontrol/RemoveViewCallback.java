package com.ixtetro.icontrol;

import android.view.WindowManager;

import com.elnotra.view.MyView;
import com.elnotra.view.OnViewRemoveListener;

final class RemoveViewCallback implements OnViewRemoveListener {
    final NormalIrRemoteFragment fragment;
    final WindowManager windowManager;
    final MyView view;

    RemoveViewCallback(NormalIrRemoteFragment fragment, WindowManager windowManager, MyView view) {
        this.fragment = fragment;
        this.windowManager = windowManager;
        this.view = view;
    }

    /**
     * Puts the keys back where they were before the relayout, then detaches the overlay; WindowManager throws if the view is no
     * longer attached.
     */
    @Override
    public final void onRemove() {
        NormalIrRemoteFragment.cancelRelayout(fragment);
        windowManager.removeView(view);
    }
}
