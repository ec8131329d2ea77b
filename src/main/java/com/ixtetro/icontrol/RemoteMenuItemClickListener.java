/*
 * Handles a tap on the remote's options menu. It closes the popup window, maps the tapped position
 * to a MenuAction through the adapter, and runs that action against the fragment's remote and
 * layout. Some actions act directly, some post to the fragment's handlers, and some open dialogs
 * whose buttons are handled by the rename and upload listeners. Two Remote references are in play:
 * the one passed at construction and the one held by the fragment's remoteLayout, and different
 * branches read different ones.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.BaseItemClickListener;
import com.elnotra.data.DataManager;
import com.elnotra.popup.PopupManager;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.standardremote.StandardRemoteActivity;
import com.elnotra.util.RemoteMenuHandler;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.elnotra.util.UserManager;
import com.elnotra.view.MenuAction;
import com.elnotra.view.RemoteMenuAdapter;
import com.elnotra.view.remotelayout.AirRemoteLayoutNew;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.elnotra.widget.WidgetManager;
import com.ixtetro.icontrol.account.AccountManager;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.RemoteType;

final class RemoteMenuItemClickListener extends BaseItemClickListener {
    final NormalIrRemoteFragment fragment;
    final RemoteMenuAdapter menu;
    /**
     * The remote fixed when the menu was built; the upload dialog listeners read it through this
     * listener.
     */
    final Remote remote;

    RemoteMenuItemClickListener(NormalIrRemoteFragment fragment, RemoteMenuAdapter menu, Remote remote) {
        this.fragment = fragment;
        this.menu = menu;
        this.remote = remote;
    }

    @Override
    public final void onPositionClick(int position) {
        // A tap that arrives with no popup window is dropped before any action runs.
        if (fragment.menuPopupWindow == null) {
            return;
        }
        Logger.debug("NormalIrRemoteFragment", "lv_opts   OnItemClick........pos=" + position);

        fragment.menuPopupWindow.dismiss();
        // The menu handler is created on first use and kept on the fragment for later taps; the
        // COMMENT, EDIT_IR and SKIN branches rely on it.
        if (fragment.controlHelper == null) {
            fragment.controlHelper = new RemoteMenuHandler(fragment.getActivity());
        }

        MenuAction action = menu.getItemAction(position);
        // A position the adapter has no action for ends the tap here, after the popup has already
        // been dismissed.
        if (action == null) {
            return;
        }

        switch (action) {
            case ADD_WIDGET:
                // ADD_WIDGET uses the layout remote's id, while REMOVE_WIDGET below uses the
                // construction remote's id.
                UserManager.getInstance().addToWidget(fragment.remoteLayout.getRemote().getId());

                Toast.makeText(fragment.getActivity(), R.string.txt_remote_menu_add_in_widget_ok, Toast.LENGTH_SHORT).show();
                WidgetManager.getInstance().updateWidgets();
                break;

            case COMMENT:
                fragment.controlHelper.showCommentDialog(fragment.remoteLayout.getRemote());
                break;

            case DELETE:

                // Deletion is handed to the fragment's handler as message 101 rather than done
                // here.
                fragment.handler.sendEmptyMessage(101);
                break;

            case EDIT_IR:
                // When isRemoteAllowed is true the remote is downloaded again instead, and only
                // while online; offline the item does nothing.
                if (!UserManager.getInstance().isRemoteAllowed(fragment.remoteLayout.getRemote())) {
                    fragment.controlHelper.editRemote(fragment.remoteLayout.getRemote(), fragment.remote.getId());

                } else {

                    if (UserManager.isOnline()) {
                        DataManager.getInstance();
                        String remoteName = KeyNameUtil.getRemoteName(fragment.remoteLayout.getRemote());
                        PopupManager.getInstance().requestPopup(remote.getId(), remoteName, remote.getMachine().getMachineType(), RemoteStyle.fromValue(remote.getStyle()), fragment.getActivity(), fragment.handler2);
                    }
                }
                break;

            case RELAYOUT:
                // the IP camera model cannot be relaid out
                if (remote.getMachine() != null
                        && remote.getMachine().getMachineType() == RemoteType.camera
                        && remote.getModel_id() != null && remote.getModel_id().equals("59d9b14a5e9b4f1498e4457ec33dcd9b")) {
                    break;
                }
                // This branch uses the same split as EDIT_IR but checks the construction remote
                // instead of the layout's. A remote that isRemoteAllowed rejects is relaid out in
                // place; otherwise it is requested again, and only while online.
                if (!UserManager.getInstance().isRemoteAllowed(remote)) {

                    // The relayout started here is ended either by the overlay's OK, which calls
                    // confirmRelayout, or by its dismiss paths, which call cancelRelayout.
                    fragment.startRelayout();

                } else {

                    if (UserManager.isOnline()) {
                        DataManager.getInstance();
                        String remoteName = KeyNameUtil.getRemoteName(fragment.remoteLayout.getRemote());
                        PopupManager.getInstance().requestPopup(remote.getId(), remoteName, remote.getMachine().getMachineType(), RemoteStyle.fromValue(remote.getStyle()), fragment.getActivity(), fragment.handler2);
                    }
                }
                break;

            case RENAME: {
                RemoteLayout layout = fragment.remoteLayout;
                if (layout != null && layout.getRemote() != null) {
                    Remote layoutRemote = layout.getRemote();
                    DialogBuilder renameDialog = new DialogBuilder(fragment.getActivity());
                    renameDialog.setTitleRes(R.string.dialog_title_rename_remote);
                    View view = fragment.getActivity().getLayoutInflater()
                            .inflate(R.layout.dialog_rename_remote, null);
                    EditText text = (EditText) view.findViewById(R.id.edittext_rename_remote);
                    // The field starts with the current display name from KeyNameUtil, so the user
                    // edits that name rather than retyping it.
                    text.setText(KeyNameUtil.getRemoteName(layoutRemote));
                    renameDialog.setCustomView(view);
                    // The confirm listener closes the dialog only for a non-blank name; a blank
                    // one leaves the dialog open.
                    renameDialog.setPositiveButtonRes(R.string.public_ok, new RenameConfirmListener(fragment, text, layoutRemote));
                    renameDialog.setNegativeButtonRes(R.string.public_cancel, new RenameCancelListener(fragment));
                    renameDialog.create().show();
                }
                break;
            }

            case REMOVE_WIDGET:
                UserManager.getInstance().removeFromWidget(remote.getId());
                Toast.makeText(fragment.getActivity(), R.string.txt_remote_menu_delete_from_widget_ok, Toast.LENGTH_SHORT).show();
                WidgetManager.getInstance().updateWidgets();
                break;
            case SKIN:
                try {
                    // Any exception from the skin dialog is logged and caught, so it does not
                    // propagate out of the tap handler.
                    fragment.controlHelper.showSkinDialog(fragment.remote, fragment.remoteLayout);
                } catch (Exception e) {
                    Logger.error("NormalIrRemoteFragment", "Change Skin err:" + e);
                }
                break;
            case UPLOAD:

                // Uploading needs a logged-in user; without one, a toast is shown and the method
                // returns at once.
                if (!UserManager.getInstance().isLoggedIn()) {
                    Toast.makeText(fragment.getActivity(), R.string.layout_mote_account_not_login, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (AccountManager.getInstance(fragment.getActivity()).getAccountId() == null || "".equals(AccountManager.getInstance(fragment.getActivity()).getAccountId())) {
                    AccountManager.getInstance(fragment.getActivity()).loadAccount();
                }
                DialogBuilder builder = new DialogBuilder(fragment.getActivity());
                String uploadText = fragment.getString(R.string.txt_simple_upload);
                DataManager.getInstance();
                // The prompt wraps the remote's display name in curly quotes and ends with a
                // question mark, for example: upload text, then “TV”, then ?.
                builder.setMessage(uploadText + " “" + KeyNameUtil.getRemoteName(remote) + "”" + " ?");
                builder.setPositiveButtonRes(R.string.public_ok, new UploadConfirmListener(this));
                builder.setNegativeButtonRes(R.string.public_cancel, new UploadCancelListener(this));
                builder.create().show();
                break;

            case BOUND_TV:
                fragment.remoteLayout.bindTv();
                break;

            case UNBOUND_TV:
                fragment.remoteLayout.unbindTv();
                break;

            case SHARE:
                ((BaseRemoteActivity) fragment.getActivity()).shareScreen();
                break;

            case Help:
                // Help acts only when the layout is an AirRemoteLayoutNew, which it refreshes;
                // other layouts ignore the item.
                if (fragment.remoteLayout instanceof AirRemoteLayoutNew) {
                    ((AirRemoteLayoutNew) fragment.remoteLayout).refreshLayout();
                }
                break;

            case STANDARD:
                // Remotes in control mode 3 and UEI-format remotes are refused with a toast; only
                // other remotes go on to open StandardRemoteActivity.
                if (SceneManager.getInstance().getControlMode(remote) == 3) {
                    Toast.makeText(fragment.getActivity(), "DIY空调不能下载到摇摇!", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (remote.isUei()) {
                    Toast.makeText(fragment.getActivity(), "UEI码格式的遥控器不能下载到摇摇!", Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent mIntent = new Intent(fragment.getActivity(), StandardRemoteActivity.class);
                fragment.startActivity(mIntent);
                break;
            default:
                break;
        }
    }
}
