package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.assistant.icontrol.R;

/**
 * Results of the login screen: 0 logged in, 1 wrong e-mail or password, 2 e-mail not verified,
 * 3 failure, 4 no network; 10 to 13 the password reset (sent, failed, unknown e-mail, mail not
 * sent). After a login the screen goes on to where "where_going_after_login" points.
 */
final class LoginHandler extends Handler {
	final TiQiaLoginActivity activity;

	LoginHandler(TiQiaLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.isDestroyed()) {
			return;
		}
		if (activity.registerDialog != null && activity.registerDialog.isShowing()) {
			activity.registerDialog.dismiss();
		}
		if (activity.retrievePasswordDialog != null && activity.retrievePasswordDialog.isShowing()) {
			activity.retrievePasswordDialog.dismiss();
		}
		switch (msg.what) {
		case 0:
			Toast.makeText(activity.getApplicationContext(), R.string.TiQiaLoginActivity_notice_login_success, Toast.LENGTH_SHORT).show();
			activity.sendBroadcast(new Intent("com.elnotra.broadcast.login_success"));
			activity.sendBroadcast(new Intent("action_login_ok_refrash_remote_display"));
			goOn();
			activity.finish();
			break;
		case 1:
			toast(R.string.TiQiaLoginActivity_notice_login_input_incorrect);
			break;
		case 2:
			toast(R.string.TiQiaLoginActivity_notice_login_email_not_verify);
			break;
		case 3:
			toast(R.string.TiQiaLoginActivity_notice_login_failure);
			break;
		case 4:
			toast(R.string.webservice_base_msg_no_net);
			break;
		case 10:
			toast(R.string.TiQiaLoginActivity_notice_retrieve_password);
			break;
		case 11:
			toast(R.string.webservice_base_msg_net_trasation_exception);
			break;
		case 12:
			toast(R.string.user_share_coins_result_email_not_exists);
			break;
		case 13:
			toast(R.string.user_share_coins_result_email_send_failed);
			break;
		default:
			break;
		}
	}

	private void toast(int resId) {
		Toast.makeText(activity.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 2112 plug scan, 10001 scene sync, 10003 suggestion, 10005 plug share; the others (2111, the
	 * plug sync of the main page) return to the screen that asked.
	 */
	private void goOn() {
		Intent intent = null;
		switch (activity.getIntent().getIntExtra("where_going_after_login", 0)) {
		case 2112:
			intent = new Intent(activity, WifiPlugScanActivity.class);
			break;
		case 10001:
			intent = new Intent(activity, SceneRemoteSettingSyncActivity_.class);
			intent.putExtra("intent_params_key_where_from", activity.getIntent().getIntExtra("intent_params_key_where_from", 101));
			break;
		case 10003:
			intent = new Intent(activity, TiQiaCloudSuggestActivity_.class);
			break;
		case 10005:
			intent = new Intent(activity, WifiPlugShareActivity.class);
			break;
		default:
			break;
		}
		if (intent != null) {
			activity.startActivity(intent);
		}
	}
}
