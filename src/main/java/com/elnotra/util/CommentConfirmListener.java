/*
 * Handles the confirm button of the comment dialog: it closes that dialog, captures the rating and
 * text, and shows a notice that restates whether the comment is good or bad. The notice's OK
 * button submits through CommentSubmitListener, and Cancel reopens the comment dialog through
 * RetryDialogListener. Those later listeners reach the RemoteMenuHandler's context, progress
 * dialog and handler through this object's fields.
 */
package com.elnotra.util;

import android.content.DialogInterface;

import com.assistant.icontrol.R;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.CommentControllerDialogView;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;

 final class CommentConfirmListener implements DialogInterface.OnClickListener {
    final RemoteMenuHandler owner;
    final ButtonDialog dialog;
    final CommentControllerDialogView commentView;
    final Remote remote;
    /**
     * Its value travels back as arg1 of the result message.
     */
    final RemoteStyle remoteType;

    CommentConfirmListener(RemoteMenuHandler handler, ButtonDialog dialog, CommentControllerDialogView commentView,
                                  Remote remote, RemoteStyle remoteType) {
        this.owner = handler;
        this.dialog = dialog;
        this.commentView = commentView;
        this.remote = remote;
        this.remoteType = remoteType;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.dismiss();
        // Rating, text and remote id are captured here and carried into the submit listener, since
        // the comment dialog is already dismissed.
        boolean isgood = this.commentView.isGood();
        String comment = this.commentView.getComment();
        String remoteId = this.remote.getId();
        DialogBuilder db = new DialogBuilder(this.owner.context);
        db.setTitleRes(R.string.public_dialog_tittle_notice);

        if (isgood) {
            db.setMessageRes(R.string.ControllerActivity_notice_comment_good);
        } else {
            db.setMessageRes(R.string.ControllerActivity_notice_comment_bad);
        }

        ButtonDialog dialog = db.create();
        db.setPositiveButtonRes(R.string.public_ok, (new CommentSubmitListener(this, dialog, remoteId, isgood, comment)));
        db.setNegativeButtonRes(R.string.public_cancel, new RetryDialogListener(this));
        dialog.show();
    }
}
