package com.elnotra.view.remotelayout;

import android.os.Handler;
import android.os.Message;

/**
 * msg.what is the index of the frame in imageResIds that the air key shows next.
 */
final class MessageHandler extends Handler {
    final AirKeyView view;

    MessageHandler(AirKeyView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what < view.imageResIds.size()) {
            view.setFrameImage(view.imageResIds.get(msg.what));
        }
    }
}
