/*
 * Runs when the user confirms the comment notice: it closes the notice, shows a loading dialog and
 * submits the remote id, rating and text through CommentApi. CommentResultCallback receives the
 * result code.
 */
package com.elnotra.util;

import android.content.DialogInterface;

import com.assistant.icontrol.R;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.view.LoadingDialog;
import com.ixtetro.icontrol.net.CommentApi;

 final class CommentSubmitListener implements DialogInterface.OnClickListener {
    final CommentConfirmListener parent;
    final ButtonDialog dialog;
    final String remoteId;
    final boolean good;
    final String comment;

    CommentSubmitListener(CommentConfirmListener parent, ButtonDialog dialog, String remoteId, boolean good, String comment) {
        this.parent = parent;
        this.dialog = dialog;
        this.remoteId = remoteId;
        this.good = good;
        this.comment = comment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CommentApi commentApi = CommentApi.getInstance(this.parent.owner.context);
        // The loading dialog is created once and stored on the owner, so later submissions reuse
        // it; its message is set only at creation.
        if (this.parent.owner.progressDialog == null) {
            this.parent.owner.progressDialog = new LoadingDialog(this.parent.owner.context);
            this.parent.owner.progressDialog.setMessage(R.string.ControllerActivity_notice_commenting);
        }

        this.dialog.dismiss();
        this.parent.owner.progressDialog.show();
        commentApi.submitComment(this.remoteId, this.good, this.comment, new CommentResultCallback(this));
        dialogInterface.dismiss();
    }
}
