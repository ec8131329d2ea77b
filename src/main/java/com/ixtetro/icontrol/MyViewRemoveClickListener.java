package com.ixtetro.icontrol;

import android.view.View;
import android.view.WindowManager;

import com.elnotra.BaseClickListener;
import com.elnotra.view.MyView;

final class MyViewRemoveClickListener extends BaseClickListener {
    final NormalIrRemoteFragment fragment;
    final WindowManager windowManager;
    final MyView view;

    MyViewRemoveClickListener(NormalIrRemoteFragment fragment, WindowManager windowManager, MyView view) {
        this.fragment = fragment;
        this.windowManager = windowManager;
        this.view = view;
    }

    /**
     * Unlike the dismiss listener, this calls onOverlayClosed instead of resetDurationText before
     * removing the overlay view.
     */
    @Override
    public final void onViewClick(View v) {
        fragment.onOverlayClosed();
        windowManager.removeView(view);
    }
}
