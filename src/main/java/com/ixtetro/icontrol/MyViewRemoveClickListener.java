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
     * The OK of the relayout panel: unlike the dismiss listener, this keeps the new key positions
     * before removing the overlay view.
     */
    @Override
    public final void onViewClick(View v) {
        NormalIrRemoteFragment.confirmRelayout(fragment);
        windowManager.removeView(view);
    }
}
