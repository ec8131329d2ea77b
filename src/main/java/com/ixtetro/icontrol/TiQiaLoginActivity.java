/*
 * Runs the e-mail/password login screen. onStart builds the loading dialogs and the LoginHandler,
 * and initViews binds the fields and listeners. The static checkInput, login and
 * showRetrievePasswordDialog helpers read the activity's fields directly, so listeners and
 * callbacks holding the activity can drive them. login shows registerDialog and then either posts
 * message 4 when there is no network or sends the trimmed credentials through AccountClient.
 * downloadRemotes walks a binding list, starting at most one download per call, and once the list
 * is used up it reloads application data and posts message 9.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.UserManager;
import com.elnotra.view.DialogViewRetrievePassword;
import com.elnotra.view.LoadingDialog;
import com.ixtetro.icontrol.account.AccountManager;
import com.ixtetro.icontrol.entity.AccountEntity;
import com.ixtetro.icontrol.net.AccountClient;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.icontrol.net.NetworkInitializer;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.plug.data.PlugBindingInfo;

import java.util.List;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(com.assistant.icontrol.R.layout.tiqia_login_layout)
public class TiQiaLoginActivity extends IControlBaseActivity{
	
	EditText editText_tiqia_login_email;
	EditText editText_tiqia_login_password;
	TextView txtview_tiqia_login_register;
	TextView txtview_tiqia_login_forget_password;
	
	private ImageView imgview_logo;
	LoadingDialog registerDialog;
	LoadingDialog retrievePasswordDialog;
	Handler messageHandler;
	/**
	 * Regex source that checkInput fills in on first use and then reuses; it is compiled again on
	 * every call.
	 */
	String emailPattern;
	AccountEntity account;
	private Button loginButton;
	
	
	// Downloads the remotes of the list one after another, starting at index i.
	public static void downloadRemotes(List<PlugBindingInfo> bindingList, int i, Context context, Handler messageHandler) {
		
		// Each pass uses up one index. Ids that are null, blank or already held by DataManager are
		// skipped and the loop continues, while the first missing id starts a download and leaves
		// the loop. Example: ids [A held, blank, C missing] from i=0 skip A (i=1), skip the blank
		// (i=2), then download C with i=3 and return.
		while (true) {
			Log.e("下载遥控器", "遥控器有：" + JSON.toJSONString(bindingList)) ;
			if (bindingList != null && bindingList.size() !=0 && i >= 0 && i < bindingList.size()) {
				String remoteId = bindingList.get(i).getRemote_id();
				i++;
				if (remoteId != null && !remoteId.trim().equals("")) {					
					if (!DataManager.getInstance().containsRemote(remoteId)) {
						
						Log.e("下载遥控器", "需要下载遥控器：" + remoteId) ;
						// The index is already incremented here, so DownloadRemotesCallback
						// receives the position after this remote, together with the same list,
						// context and handler.
						NetworkInitializer.getInstance(context).downloadRemote(remoteId, UserManager.getInstance().getUser().getId(), new DownloadRemotesCallback(i, bindingList, context, messageHandler));
						break;
					}
					Log.e("下载遥控器", "不需要下载遥控器：" + remoteId) ;
					Logger.verbose("BaseActivity", "downloadRemotes..............无需下载.............递归下载下一个遥控器....nextIdx = " + i);
				}
				continue;
			}
			// Reached only when i is out of range or the list is null or empty, so a call with
			// nothing left to fetch goes straight to reloading data and scenes.
			IControlApplication.prepareDataLoading();
			IControlApplication.loadScenes();			
			IControlApplication.notifyDataChanged();
			if (messageHandler != null) {
				Message msg = new Message();
				// Message 9 is the completion notice; with a null handler it is simply not sent.
				msg.what = 9;
				messageHandler.sendMessage(msg);
			}
			break;
		}
	}	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.tag = "TiQiaLoginActivity";
		if(!isRelease)Logger.info("BaseActivity", "TiQiaLoginActivity....onCreate....");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1011 refills the e-mail field from the application's stored address; any
		// other result leaves the field as it is.
		if(resultCode == 1011){
			editText_tiqia_login_email.setText(app.getUserEmail());
		}
	}
	

	@Override
	protected void onStart() {		
		super.onStart();
		// The dialogs and LoginHandler are created again on every onStart; login uses both, so it
		// must not run before the first onStart.
		registerDialog = new LoadingDialog(this);
		registerDialog.setMessage(com.assistant.icontrol.R.string.TiQiaLoginActivity_notice_logining);
		retrievePasswordDialog = new LoadingDialog(this);
		retrievePasswordDialog.setMessage(com.assistant.icontrol.R.string.TiQiaLoginActivity_notice_retrieve_password);
		
		messageHandler = new LoginHandler(this);
		
		// A null or empty token triggers loadAccount; a non-empty token is left untouched.
		if(AccountManager.getInstance(getApplicationContext()).getToken() == null
				||"".equals(AccountManager.getInstance(getApplicationContext()).getToken()))
		{
			AccountManager.getInstance(getApplicationContext()).loadAccount();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null checks cover an activity destroyed before onStart created the dialogs.
		if (registerDialog != null) {
			registerDialog.dismiss();
		}
		if (retrievePasswordDialog != null) {
			retrievePasswordDialog.dismiss();
		}
	}
	/**
	 * Runs once the layout is set. It prefills the e-mail from the application, gives that field
	 * focus, and gives each listener this activity.
	 */
	@Override
	@AfterViews
	protected final void initViews(){		
		imgview_logo = (ImageView)findViewById(com.assistant.icontrol.R.id.imgview_logo);
		switch (IControlApplication.appBrand) {
		default:
			break;
		}
			
		loginButton = (Button)findViewById(com.assistant.icontrol.R.id.btn_tiqia_login);
		loginButton.setOnClickListener(new LoginClickListener(this));
				
		editText_tiqia_login_email = (EditText)findViewById(com.assistant.icontrol.R.id.editText_tiqia_login_email);
		editText_tiqia_login_email.setText(app.getUserEmail());
		editText_tiqia_login_email.requestFocus();
		
		editText_tiqia_login_password = (EditText)findViewById(com.assistant.icontrol.R.id.editText_tiqia_login_password);
		txtview_tiqia_login_forget_password = (TextView)findViewById(com.assistant.icontrol.R.id.txtview_tiqia_login_forget_password);
		txtview_tiqia_login_register = (TextView)findViewById(com.assistant.icontrol.R.id.txtview_tiqia_login_register);
		txtview_tiqia_login_forget_password.setOnTouchListener(new LoginEmailTouchListener(this));
		txtview_tiqia_login_forget_password.setOnClickListener(new LoginSubmitClickListener(this));
		txtview_tiqia_login_register.setOnTouchListener(new LoginPasswordTouchListener(this));
		
		txtview_tiqia_login_register.setOnClickListener(new OpenRegisterClickListener(this));
		
	}

	@Override
	protected void onPause() {
		// Stores the typed e-mail only when the application has none yet, so an address already
		// saved is not replaced.
		if (null == app.getUserEmail())
			app.setUserEmail(editText_tiqia_login_email.getText().toString().trim());
		super.onPause();
	}

	// Validates the e-mail and, if checkPassword is set, that a password was entered.
	static boolean checkInput(TiQiaLoginActivity activity, boolean checkPassword) {
		boolean valid = false;
		if (activity.editText_tiqia_login_email.getText() != null
				&& !activity.editText_tiqia_login_email.getText().toString().trim().equals("")) {
			if (activity.emailPattern == null) {
				activity.emailPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
			}
			String email = activity.editText_tiqia_login_email.getText().toString().trim();
			if (!Pattern.compile(activity.emailPattern).matcher(email).matches()) {
				Toast.makeText(activity.getApplicationContext(),
						com.assistant.icontrol.R.string.TiQiaLoginActivity_notice_login_email_format_wrong, 2000).show();
			} else if (checkPassword && (activity.editText_tiqia_login_password.getText() == null
					|| activity.editText_tiqia_login_password.getText().toString().trim().equals(""))) {
				Toast.makeText(activity.getApplicationContext(), "密码不能为空!", 2000).show();
			} else {
				valid = true;
			}
		} else {
			Toast.makeText(activity.getApplicationContext(),
					com.assistant.icontrol.R.string.TiQiaLoginActivity_notice_login_email_null, 2000).show();
		}
		return valid;
	}

	/**
	 * Expects onStart to have created registerDialog and messageHandler. The dialog is shown
	 * before the network check, and the Message created here is either sent at once as what=4 or
	 * handed to LoginCallback.
	 */
	static void login(TiQiaLoginActivity activity) {
		AccountClient client = AccountClient.getInstance(activity.getApplicationContext());
		activity.registerDialog.show();
		Message message = new Message();
		Logger.debug("BaseActivity", "login()...........01");
		// The no-network branch is taken only while the activity is not destroyed; otherwise the
		// request goes out with the trimmed e-mail and password.
		if (!activity.isDestroyed() && !NetworkUtil.isNetworkAvailable()) {
			message.what = 4;
			activity.messageHandler.sendMessage(message);
		} else {
			client.login(activity.editText_tiqia_login_email.getText().toString().trim(),
					activity.editText_tiqia_login_password.getText().toString().trim(),
					new LoginCallback(activity, message));
		}
	}

	/**
	 * The retrieve-password view is seeded with the trimmed e-mail currently typed, and the OK
	 * listener receives that same view.
	 */
	static void showRetrievePasswordDialog(TiQiaLoginActivity activity) {
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setTitleRes(com.assistant.icontrol.R.string.title_retrieve_pw);
		DialogViewRetrievePassword password = new DialogViewRetrievePassword(activity,
				activity.editText_tiqia_login_email.getText().toString().trim());
		builder.setCustomView(password);
		builder.setPositiveButtonRes(com.assistant.icontrol.R.string.public_ok, new ForgetPasswordConfirmListener(activity, password));
		builder.setNegativeButtonRes(com.assistant.icontrol.R.string.public_cancel, new CancelDialogListener2(activity));
		builder.create().show();
	}

}
