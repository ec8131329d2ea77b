/*
 * Connects WifiManageFragment to a messenger-based service. On connect it wraps the binder in a
 * Messenger and stores it on the fragment. It then sends a message with what=0 whose replyTo wraps
 * the fragment's messageHandler, so replies from the service reach that handler.
 */
package com.ixtetro.icontrol;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

final class MessengerServiceConnection implements ServiceConnection {
    final WifiManageFragment fragment;

    MessengerServiceConnection(WifiManageFragment wifiManageFragment) {
        fragment = wifiManageFragment;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        try {
            fragment.messenger = new Messenger(service);
            Messenger client = new Messenger(fragment.messageHandler);
            Message msg = Message.obtain(null, 0);
            msg.replyTo = client;
            fragment.messenger.send(msg);
        } catch (Exception localException) {
            // A failure here is only logged; by this point fragment.messenger may already hold the
            // new Messenger.
            Log.e("WifiManageActivity", "register service error!");
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        // The field is cleared on disconnect, so callers see null rather than a Messenger for a
        // service that is gone.
        fragment.messenger = null;
    }
}
