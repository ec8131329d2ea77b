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
     * Resets the duration text, then removes the overlay; removing a view that is not attached
     * makes WindowManager throw.
     */
    @Override
    public final void onViewClick(View v) {
        fragment.resetDurationText();
        windowManager.removeView(view);
    }
}
