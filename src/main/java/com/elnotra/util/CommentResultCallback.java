/*
 * Turns the result code of a comment submission into a Message for the RemoteMenuHandler's
 * handler, reached through the submit and confirm listeners.
 */
package com.elnotra.util;

import android.os.Message;

import com.ixtetro.icontrol.net.ResultCodeCallback;

 final class CommentResultCallback implements ResultCodeCallback {
    final CommentSubmitListener parent;

    CommentResultCallback(CommentSubmitListener parent) {
        this.parent = parent;
    }

    // Maps the server result code to a message for the owner's handler.
    @Override
    public final void onResult(int success_code) {
        Message message = new Message();
        // 10000 maps to 0, 10003 to 1, 12000 to -2, 30001 to 3 and 30002 to 2; any other code maps
        // to -1.
        switch (success_code) {
            case 10000:
                message.what = 0;
                break;
            case 10003:
                message.what = 1;
                break;
            case 12000:
                message.what = -2;
                break;
            case 30001:
                message.what = 3;
                break;
            case 30002:
                message.what = 2;
                break;
            default:
                message.what = -1;
        }

        // arg1 carries the remote style's int value alongside the result.
        message.arg1 = this.parent.parent.remoteType.getValue();
        this.parent.parent.owner.handler.sendMessage(message);
    }

}
