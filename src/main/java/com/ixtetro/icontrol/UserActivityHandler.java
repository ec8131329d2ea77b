/*
 * Main-thread handler for ActivityUser that turns the result code in message.what into user
 * feedback. While the activity is not destroyed, every message first dismisses a showing
 * waitingDialog and then acts on its code. Most codes show a toast. Some also reload the user data
 * or the asset view, and unknown codes do nothing more.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.util.UserManager;

final class UserActivityHandler extends Handler {

    final ActivityUser activity;


    UserActivityHandler(ActivityUser user) {
        this.activity = user;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (!activity.isDestroyed()) {
            // The dialog may be null or already hidden; dismiss is called only on a dialog that is
            // showing.
            if (!(activity.waitingDialog == null || !activity.waitingDialog.isShowing())) {
                activity.waitingDialog.dismiss();
            }
            // Codes 1106, 1105 and 1107 show the txt_user_update_user_info toasts. Only 1106 also
            // reloads the user through ActivityUser.refreshUser.
            if (msg.what == 1106) {
                Toast.makeText(activity.getApplicationContext(), R.string.txt_user_update_user_info_ok, Toast.LENGTH_SHORT).show();
                ActivityUser.refreshUser(activity);
            } else if (msg.what == 1105) {
                Toast.makeText(activity.getApplicationContext(), R.string.txt_user_update_user_info_old_pw_error, Toast.LENGTH_SHORT).show();
            } else if (msg.what == 1107) {
                Toast.makeText(activity.getApplicationContext(), R.string.txt_user_update_user_info_failure, Toast.LENGTH_SHORT).show();
            } else if (msg.what == 1207) {
                // 1207 shows the assets without a toast.
                activity.showUserAssets();
            } else if (msg.what == 1301) {
                Toast.makeText(activity.getApplicationContext(), R.string.user_share_coins_result_ok, Toast.LENGTH_SHORT).show();
                // 1301 and 1305 both reload UserManager and request the assets again after their
                // toast.
                UserManager.load();
                activity.requestUserAssets();
            } else if (msg.what == 1302) {
                // 1302, 1304 and 1303 only show their user_share_coins_result toast.
                Toast.makeText(activity.getApplicationContext(), R.string.user_share_coins_result_failure, Toast.LENGTH_SHORT).show();
            } else if (msg.what == 1304) {
                Toast.makeText(activity.getApplicationContext(), R.string.user_share_coins_result_email_not_exists, Toast.LENGTH_SHORT).show();
            } else if (msg.what == 1305) {
                Toast.makeText(activity.getApplicationContext(), R.string.user_share_coins_result_email_send_failed, Toast.LENGTH_SHORT).show();
                UserManager.load();
                activity.requestUserAssets();
            } else if (msg.what == 1303) {
                Toast.makeText(activity.getApplicationContext(), R.string.user_share_coins_result_balance_not_enough, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
