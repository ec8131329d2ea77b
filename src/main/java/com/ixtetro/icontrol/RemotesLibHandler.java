/*
 * Runs RemotesLibActivity's UI updates in response to codes posted by the load, search, select and
 * delete callbacks. On each message it dismisses the loading dialog and then acts on the code.
 * Codes 10 and 11 update the local list and its empty notice. Codes 100 and 101 replace or extend
 * the cloud list. Codes 12 and 102 finish selection, 110 removes a deleted remote, and the others
 * show toasts. Codes that are not listed, such as -1, therefore only dismiss the dialog.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.RemoteListAdapter;
import com.ixtetro.icontrol.util.Logger;

final class RemotesLibHandler extends Handler {
    final RemotesLibActivity activity;

    RemotesLibHandler(RemotesLibActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void handleMessage(Message message) {
        // Messages that arrive after the activity is destroyed are dropped entirely, including the
        // dialog dismissal.
        if (!activity.isDestroyed()) {
            Logger.error("RemotesLibActivity", "handleMessage............msg.what = " + message.what);
            // This runs before the code is checked, so every message ends any waiting state.
            if (activity.loadingDialog != null) {
                Logger.verbose("RemotesLibActivity", "handleMessage......取消等待弹窗......mDialog.dismiss()");
                activity.loadingDialog.dismiss();
            }
            // 10 means remotes were added to localRemotes. The empty notice is shown only if the
            // list is still empty.
            if (message.what == 10) {
                if (activity.localRemotes != null && activity.localRemotes.size() > 0) {
                    activity.emptyNotice.setVisibility(View.GONE);
                    // The adapter is built once, on the first non-empty result, from localRemotes
                    // and localKeywords. Later results only call refresh.
                    if (activity.localAdapter == null) {
                        if (activity.emptyNotice.getVisibility() == 0) {
                            activity.emptyNotice.setVisibility(View.GONE);
                        }
                        activity.localAdapter = new com.elnotra.view.LocalRemoteAdapter(activity, activity.localRemotes, activity.localKeywords);
                        activity.localListView.setAdapter(activity.localAdapter);
                    } else {
                        activity.localAdapter.refresh();
                    }

                    activity.emptyNotice.setVisibility(View.GONE);
                } else {
                    activity.emptyNotice.setVisibility(View.VISIBLE);
                }
            } else if (message.what == 11) {
                // 11 means a load returned nothing. The notice appears only if no remotes were
                // stored earlier, and both remaining branches hide it.
                if (activity.localRemotes == null || activity.localRemotes.size() == 0) {
                    activity.emptyNotice.setVisibility(View.VISIBLE);
                } else if (activity.localRemotes.size() % 30 > 0) {
                    activity.emptyNotice.setVisibility(View.GONE);
                } else {
                    activity.emptyNotice.setVisibility(View.GONE);
                }
            } else if (message.what == 12) {
                // 12 is posted after a remote is found locally, and 102 after a download succeeds.
                // Both finish the selection the same way.
                RemotesLibActivity.finishSelect(activity);
            } else if (message.what == 13) {
                Toast.makeText(activity.getApplicationContext(), R.string.auto_match_test_more_download_failure, Toast.LENGTH_LONG).show();
            } else if (message.what == 106) {
                Toast.makeText(activity.getApplicationContext(), R.string.DownDiyActivity_download_forbidden, Toast.LENGTH_LONG).show();
            } else if (message.what == 100) {
                // 100 replaces the cloud adapter's contents with the latest search result.
                activity.cloudAdapter.setRemotes(activity.cloudRemotes);
                Logger.debug("RemotesLibActivity", "handler......MSG_DOWNLOAD_CLOUD_FIRST...isDataOver = " + activity.isDataOver);
                // The download notice is shown only if the application flag is set. Clearing the
                // flag right after shows it at most once until something sets it again.
                if (IControlApplication.isShowDownloadNotice() && !activity.isDestroyed()) {
                    DialogBuilder dialog = new DialogBuilder(activity);
                    dialog.setMessageRes(R.string.download_remote_delete_notice);
                    dialog.setPositiveButtonRes(R.string.public_ok, null);
                    dialog.create().show();
                    IControlApplication.clearShowDownloadNotice();
                }
            } else if (message.what == 101) {
                // 101 appends the latest batch to what the cloud adapter already shows.
                activity.cloudAdapter.addRemotes(activity.cloudRemotes);
            } else if (message.what == 102) {
                Logger.info("RemotesLibActivity", "downLoadHandler...............msg -> DOWNLOADED_REMOTE_OK");
                RemotesLibActivity.finishSelect(activity);
            } else if (message.what == 105) {
                Toast.makeText(activity.getApplicationContext(), R.string.DownDiyActivity_download_error, 2000).show();
            } else if (message.what == 1033) {
                Toast.makeText(activity.getApplicationContext(), R.string.DownDiyActivity_download_error, 2000).show();
            } else if (message.what == 1044) {
                Toast.makeText(activity.getApplicationContext(), R.string.DownDiyActivity_download_forbidden, 2000).show();
            } else if (message.what == 110) {
                Toast.makeText(activity.getApplicationContext(), R.string.DownDiyActivity_delete_success, Toast.LENGTH_LONG).show();
                // obj holds the remote id that RemoteDeleteCallback put there on success.
                activity.cloudAdapter.removeRemote((String) message.obj);
            } else if (message.what == 111) {
                Toast.makeText(activity.getApplicationContext(), R.string.DownDiyActivity_delete_failure, Toast.LENGTH_LONG).show();
            } else if (message.what == 107) {
                Toast.makeText(activity.getApplicationContext(), R.string.webservice_base_msg_net_trasation_exception, Toast.LENGTH_LONG).show();
            }
        }
    }

}
