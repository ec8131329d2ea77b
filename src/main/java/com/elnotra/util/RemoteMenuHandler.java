/*
 * Builds the per-remote menu actions: a comment dialog, a skin chooser and the jump to the edit
 * screen. It shares state with its package helpers: CommentResultHandler reads app and
 * progressDialog and reports comment results through the handler field. The skin click listeners
 * read the two check boxes, and showSkinDialog must assign those boxes before any skin click can
 * be handled. The application context has to be an IControlApplication, or the constructor's cast
 * throws.
 */
package com.elnotra.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.CommentControllerDialogView;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.SelectControllerSkinView;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.ixtetro.icontrol.DiyStepTwoActivity;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;

public final class RemoteMenuHandler {
    private RelativeLayout blackSkinLayout;
    private RelativeLayout whiteSkinLayout;
    /**
     * These two check boxes are reassigned on every showSkinDialog call, so they always refer to
     * the most recently built skin dialog.
     */
    CheckBox blackSkinCheckBox;
    CheckBox whiteSkinCheckBox;
    IControlApplication app;
    Handler handler;
    /**
     * Read and dismissed by CommentResultHandler. It may be null there.
     */
    LoadingDialog progressDialog;
    Context context;

    public RemoteMenuHandler(Context context) {
        this.context = context;
        this.app = ((IControlApplication) context.getApplicationContext());
        // Results for the comment dialog come back through this handler.
        this.handler = new CommentResultHandler(this, context);
    }

    public final void showCommentDialog(Remote remote) {
        CommentControllerDialogView commentView = null;

        // With no remote there is nothing to comment on, so only a toast is shown.
        if (remote == null) {
            Toast.makeText(context, R.string.ControllerActivity_notice_no_ctr, 1000)
                    .show();
        } else {
            commentView = new CommentControllerDialogView(context, null);
            RemoteStyle style = RemoteStyle.fromValue(remote.getStyle());
            // The flower and egg labels are gray on the black style and black on every other
            // style.
            if (style == RemoteStyle.black) {
                ((TextView) commentView.findViewById(R.id.txtView_comment_controller_flower))
                        .setTextColor(Color.GRAY);
                ((TextView) commentView.findViewById(R.id.txtView_comment_controller_egg))
                        .setTextColor(Color.GRAY);
            } else {
                ((TextView) commentView.findViewById(R.id.txtView_comment_controller_flower))
                        .setTextColor(Color.BLACK);
                ((TextView) commentView.findViewById(R.id.txtView_comment_controller_egg))
                        .setTextColor(Color.BLACK);
            }
            DialogBuilder builder = new DialogBuilder(context);
            builder.setTitleRes(R.string.ControllerActivity_comment);
            builder.setCustomView(commentView);
            final ButtonDialog commentDialog = builder.create();

            final CommentControllerDialogView commentDialogView = commentView;
            final Remote remote2 = remote;
            // The final copies let the anonymous-free listener objects capture the view, the
            // remote and its style for use when the confirm button is pressed.
            final RemoteStyle sckStyle = style;
            builder.setPositiveButtonRes(R.string.layout_btn_tiqia_cloud_suggest,
                    new CommentConfirmListener(this, commentDialog, commentDialogView, remote2,
                            sckStyle));

            builder.setNegativeButtonRes(R.string.public_cancel,
                    new DismissClickListener(this));

            commentDialog.show();
        }
    }

    public final void editRemote(Remote remote, String remoteId) {
        // Nothing happens unless both the remote and its id are given.
        if (remote != null && remoteId != null) {
            Intent intent = new Intent(context, DiyStepTwoActivity.class);
            intent.putExtra("operate", "update");
            intent.putExtra("ISNEWDIY", false);
            intent.putExtra("intent_params_scene_id", remoteId);
            // The clone, not the remote passed in, is handed to SceneManager for the edit screen,
            // and remoteId travels in the intent as the scene id.
            Remote diyingRemote = remote.clone();
            Logger.debug("RemoteMenuHandler", "editRemote.........remote = " + remote + ",diyingRemote = " + diyingRemote);
            SceneManager.getInstance().setDiyRemote(diyingRemote);
            context.startActivity(intent);
        }
    }

    public final void showSkinDialog(RemoteInfo remote, RemoteLayout remoteLayout) {
        RemoteStyle.fromValue(remoteLayout.getRemote().getStyle());
        SelectControllerSkinView skinView = new SelectControllerSkinView(context);
        DialogBuilder skinBuilder = new DialogBuilder(context);
        skinBuilder.setTitleRes(R.string.layout_textview_select_skin_msg);
        skinBuilder.setCustomView(skinView);
        ButtonDialog skinDialog = skinBuilder.create();

        skinBuilder.setNegativeButtonRes(R.string.public_cancel,
                new DismissDialogListener(this, skinDialog));
        blackSkinCheckBox = (CheckBox) skinView
                .findViewById(R.id.radioButton_select_ctr_skin_black);
        whiteSkinCheckBox = (CheckBox) skinView
                .findViewById(R.id.radioButton_select_ctr_skin_white);
        blackSkinLayout = (RelativeLayout) skinView
                .findViewById(R.id.layout_black_skin);
        whiteSkinLayout = (RelativeLayout) skinView
                .findViewById(R.id.layout_white_skin);
        // Each skin row gets a listener holding this handler, the remote info, the layout and the
        // dialog, so that a click can update the boxes, save the choice and close the dialog.
        blackSkinLayout.setOnClickListener(new BlackSkinClickListener(this, remote, remoteLayout,
                skinDialog));

        whiteSkinLayout.setOnClickListener(new WhiteSkinClickListener(this, remote, remoteLayout,
                skinDialog));
        // The initial tick comes from the layout's current remote: the black value ticks the black
        // box, and any other value ticks the white one.
        if (remoteLayout.getRemote().getStyle() == RemoteStyle.black.getValue()) {
            blackSkinCheckBox.setChecked(true);
        } else {
            whiteSkinCheckBox.setChecked(true);
        }

        skinDialog.show();
    }

}
