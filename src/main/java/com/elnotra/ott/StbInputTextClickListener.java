/*
 * Click handler for the remote screen's text key. It hands off to the fragment, which shows the
 * dialog that collects text to send.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.BaseClickListener;

final class StbInputTextClickListener extends BaseClickListener {

    final WifiRemoteControlFragment fragment;

    StbInputTextClickListener(WifiRemoteControlFragment wifiRemoteControlFragment) {
        fragment = wifiRemoteControlFragment;
    }

    @Override
    public final void onViewClick(View arg0) {// 输入文本
        fragment.inputText();
    }
}
