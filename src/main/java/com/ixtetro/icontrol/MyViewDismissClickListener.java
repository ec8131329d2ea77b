package com.ixtetro.icontrol;

import android.view.View;
import android.view.WindowManager;

import com.elnotra.BaseClickListener;
import com.elnotra.view.MyView;

final class MyViewDismissClickListener extends BaseClickListener {
    final NormalIrRemoteFragment fragment;
    final WindowManager windowManager;
    final MyView view;

    MyViewDismissClickListener(NormalIrRemoteFragment fragment, WindowManager windowManager, MyView view) {
        this.fragment = fragment;
        this.windowManager = windowManager;
        this.view = view;
    }

    /**
     * Puts the keys back where they were before the relayout, then removes the overlay; removing a view that is not attached
     * makes WindowManager throw.
     */
    @Override
    public final void onViewClick(View v) {
        NormalIrRemoteFragment.cancelRelayout(fragment);
        windowManager.removeView(view);
    }
}
