/*
 * Lists the actions of a remote's menu, each tied to the string resource of its label, which
 * getLabelRes returns when the menu entries are built.
 */
package com.elnotra.view;

import com.assistant.icontrol.R;

/**
 * The entries of a remote's menu, each with its label.
 */
public enum MenuAction {
    ADD_WIDGET(R.string.remote_menu_add_widget),
    REMOVE_WIDGET(R.string.remote_menu_remove_widget),
    COMMENT(R.string.ControllerActivity_comment),
    DELETE(R.string.remote_menu_delete),
    EDIT_IR(R.string.remote_menu_edit_ir),
    RELAYOUT(R.string.remote_menu_relayout),
    RENAME(R.string.remote_menu_rename),
    SKIN(R.string.remote_menu_skin),
    UPLOAD(R.string.remote_menu_upload),
    BOUND_TV(R.string.remote_menu_bound_tv),
    UNBOUND_TV(R.string.remote_menu_unbound_tv),
    SHARE(R.string.remote_menu_share),
    Help(R.string.remote_menu_help),
    STANDARD(R.string.remote_menu_standard);

    /**
     * A string resource id; it has to be resolved through a Context or setText to show the label
     * text.
     */
    private final int labelRes;

    MenuAction(int labelRes) {
        this.labelRes = labelRes;
    }

    public final int getLabelRes() {
        return labelRes;
    }
}
