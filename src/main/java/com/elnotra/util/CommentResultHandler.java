/*
 * Turns a result code, delivered as a Message on the owning RemoteMenuHandler's handler, into
 * feedback for the user. Every branch first closes the menu's progress dialog if it exists and is
 * showing. Codes 0, 1, 2 and 3 each build a notice dialog with their own message and an OK button
 * that just dismisses it. Code -2 shows a short toast instead. Any other code only closes the
 * progress dialog.
 */
package com.elnotra.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.entity.DialogBuilder;

/**
 * It uses Handler's no-argument constructor, so it is bound to the Looper of the thread that
 * builds the RemoteMenuHandler, and that thread needs one.
 */
final class CommentResultHandler extends Handler {
    final Context context;
    final RemoteMenuHandler menu;

    CommentResultHandler(RemoteMenuHandler menu, Context context) {
        this.menu = menu;
        this.context = context;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Each notice branch shows its dialog only while app.isForeground() is true, so a result
        // that arrives in the background is dropped without a message.
        if (msg.what == 0) {
            // progressDialog may be null, so it is checked before isShowing() is called.
            if (menu.progressDialog != null && menu.progressDialog.isShowing()) {
                menu.progressDialog.dismiss();
            }
            DialogBuilder builder = new DialogBuilder(context);
            builder.setMessageRes(R.string.ControllerActivity_comment_success);
            builder.setTitleRes(R.string.public_dialog_tittle_notice);
            builder.setPositiveButtonRes(R.string.public_ok, new CommentSuccessDismissListener(this));
            if (menu.app.isForeground()) {
                builder.create().show();
            }
        } else if (msg.what == 2) {
            if (menu.progressDialog != null && menu.progressDialog.isShowing()) {
                menu.progressDialog.dismiss();
            }
            DialogBuilder builder = new DialogBuilder(context);
            builder.setMessageRes(R.string.ControllerActivity_comment_already_comment);
            builder.setTitleRes(R.string.public_dialog_tittle_notice);
            builder.setPositiveButtonRes(R.string.public_ok, new CommentAlreadyDismissListener(this));
            if (menu.app.isForeground()) {
                builder.create().show();
            }
        } else if (msg.what == 1) {
            if (menu.progressDialog != null && menu.progressDialog.isShowing()) {
                menu.progressDialog.dismiss();
            }
            DialogBuilder builder = new DialogBuilder(context);
            builder.setMessageRes(R.string.ControllerActivity_comment_failure);
            builder.setTitleRes(R.string.public_dialog_tittle_notice);
            builder.setPositiveButtonRes(R.string.public_ok, new CommentFailureDismissListener(this));
            if (menu.app.isForeground()) {
                builder.create().show();
            }
        } else if (msg.what == 3) {
            if (menu.progressDialog != null && menu.progressDialog.isShowing()) {
                menu.progressDialog.dismiss();
            }
            DialogBuilder builder = new DialogBuilder(context);
            builder.setMessageRes(R.string.ControllerActivity_comment_controller_not_exist);
            builder.setTitleRes(R.string.public_dialog_tittle_notice);
            builder.setPositiveButtonRes(R.string.public_ok, new CommentNotExistDismissListener(this));
            if (menu.app.isForeground()) {
                builder.create().show();
            }
        } else if (msg.what == -2) {
            if (menu.progressDialog != null && menu.progressDialog.isShowing()) {
                menu.progressDialog.dismiss();
            }
            Toast.makeText(menu.context, R.string.webservice_base_msg_no_net,
                    Toast.LENGTH_SHORT).show();
        } else {
            // Any other code, for example 4 or -1, just clears the progress dialog and shows
            // nothing.
            if (menu.progressDialog != null && menu.progressDialog.isShowing()) {
                menu.progressDialog.dismiss();
            }
        }
    }
}
