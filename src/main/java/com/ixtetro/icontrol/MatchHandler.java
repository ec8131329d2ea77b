/*
 * Turns each message code into a change of the exact match screen: the loading dialog closes on
 * download and settle results, the sending icon and the confirm buttons follow a test key's send,
 * and the state grid redraws when marks change; codes not listed are ignored.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.assistant.icontrol.R;

/**
 * UI-thread messages of exact matching:
 * 105 no device; 1100 matched remote stored, finish; 1102 download failed; 1122 download
 * forbidden; 2091 a test key is being sent; 2092 it was sent, the user may answer; 3001 every key
 * type tested, settle the match; 3002 marks changed; 3013 power key confirmed.
 */
final class MatchHandler extends Handler {
    final ExactMatchRemoteActivity activity;

    MatchHandler(ExactMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages can still arrive after the screen is destroyed; they are dropped so that no
        // dialog, toast or view of a dead activity is touched.
        if (activity.isDestroyed()) {
            return;
        }
        if (msg.what == 105) {
            activity.showHeaderTitle();
            Toast.makeText(activity.getApplicationContext(), R.string.DiyStepTwoActivity_notice_device_not_connected, Toast.LENGTH_SHORT).show();
        } else if (msg.what == 1100) {
            // The dialog may never have been created or may already be closed, so it is dismissed
            // only when it exists and is showing; 1102, 1122 and 3001 repeat this check.
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            // The id is read from the activity, not from the message, so matchedRemoteId must
            // already hold the stored remote's id when 1100 arrives.
            activity.finishMatch(activity.matchedRemoteId);
        } else if (msg.what == 1102) {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            Toast.makeText(activity.getApplicationContext(), R.string.auto_match_test_more_download_failure, Toast.LENGTH_SHORT).show();
        } else if (msg.what == 1122) {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            Toast.makeText(activity.getApplicationContext(), R.string.DownDiyActivity_download_forbidden, Toast.LENGTH_SHORT).show();
        } else if (msg.what == 2091) {
            activity.sendingFlag.setImageResource(R.drawable.img_test_remote_ico_sending);
            // The yes and no buttons stay disabled from 2091 until 2092, so no answer can be given
            // for a key that is still being sent.
            activity.disableConfirmButtons();
        } else if (msg.what == 2092) {
            activity.sendingFlag.setImageResource(R.drawable.img_test_remote_ico);
            activity.confirmButtonsLayout.setBackgroundResource(R.drawable.dw_bg_normal_blue);
            activity.enableConfirmButtons();
        } else if (msg.what == 3001) {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            activity.endExactMatch();
        } else if (msg.what == 3002) {
            if (activity.stateGrid.getAdapter() != null) {
                ((BaseAdapter) activity.stateGrid.getAdapter()).notifyDataSetChanged();
            }
        } else if (msg.what == 3013) {
            activity.showTitle();
        }
    }
}
