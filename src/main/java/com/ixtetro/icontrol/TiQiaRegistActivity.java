/*
 * Runs the registration screen. onStart loads the stored account when needed, binds the views
 * through initViews, and creates the loading dialog and RegistHandler. The static checkInput
 * validates e-mail, nickname, password, optional referrer and birthday in a fixed order. register
 * sends the trimmed values, the birthday and the selected gender to AccountClient with a
 * RegistLoginCallback. Both helpers read the activity's fields directly, so callers must pass an
 * activity whose views are already bound.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.UserManager;
import com.elnotra.view.LoadingDialog;
import com.ixtetro.icontrol.account.AccountManager;
import com.ixtetro.icontrol.entity.Gender;
import com.ixtetro.icontrol.net.AccountClient;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.icontrol.util.StringUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import org.androidannotations.annotations.EActivity;

@EActivity(com.assistant.icontrol.R.layout.tiqia_register_layout)
public class TiQiaRegistActivity extends IControlBaseActivity{
	
	EditText editText_tiqia_register_email;
	EditText editText_tiqia_register_nickName;
	EditText editText_tiqia_register_password;
	EditText editText_tiqia_register_referrer;
	
	
	/**
	 * Only the male button is read; any other state sends Gender.Female in register.
	 */
	RadioButton radiobtn_register_sex_male;
	
	TextView txtview_register_user_birthday;
	
	private ImageView imgview_logo;
	LoadingDialog registerDialog;
	/**
	 * Must be non-null for checkInput to pass; register sends it without checking.
	 */
	Date birthday;
	DateFormat dateFormat;
	Handler messageHandler;
	/**
	 * Set by checkInput once the e-mail field is non-empty, and reused for both the e-mail and the
	 * referrer format checks.
	 */
	String emailPattern;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState); 
		if(!isRelease)Logger.info("TiQiaRegistActivity", "TiQiaRegistActivity....onCreate....");	
		if(!isRelease)Logger.info("TiQiaRegistActivity", "orientation="+this.getRequestedOrientation());	
	}
	
	/**
	 * Called from onStart, so views and listeners are looked up again on every start. The referrer
	 * row is hidden when UserManager reports referrers disabled; an empty referrer passes both
	 * referrer checks.
	 */
	@Override
	protected final void initViews(){		
		imgview_logo = (ImageView)findViewById(com.assistant.icontrol.R.id.imgview_logo);
		switch (IControlApplication.appBrand) {
		default:
			break;
		}
		registerButton = (Button)findViewById(com.assistant.icontrol.R.id.btn_tiqia_register);
		registerButton.setOnClickListener(new RegistSubmitClickListener(this));
		
		
		editText_tiqia_register_email = (EditText)findViewById(com.assistant.icontrol.R.id.editText_tiqia_register_email);
		editText_tiqia_register_nickName = (EditText)findViewById(com.assistant.icontrol.R.id.editText_tiqia_register_nickName);
		editText_tiqia_register_password = (EditText)findViewById(com.assistant.icontrol.R.id.editText_tiqia_register_password);
		editText_tiqia_register_referrer = (EditText)findViewById(com.assistant.icontrol.R.id.editText_tiqia_register_referrer);
		birthdayButton = (ImageButton)findViewById(com.assistant.icontrol.R.id.imgbtn_register_user_select_birthday);	
		txtview_register_user_birthday = (TextView)findViewById(com.assistant.icontrol.R.id.txtview_register_user_birthday);
		radiobtn_register_sex_male = (RadioButton)findViewById(com.assistant.icontrol.R.id.radiobtn_register_sex_male);
		birthdayButton.setOnClickListener(new BirthdayPickerClickListener(this));
		if(!UserManager.isReferrerEnabled()) {
			findViewById(com.assistant.icontrol.R.id.rlayout_register_referrer).setVisibility(View.GONE);
		}
	}
		
	private Button registerButton;
	private ImageButton birthdayButton;	
	
	@Override
	protected void onStart() {
		super.onStart();
		// A logged-in user with no account in memory gets it loaded before the views are bound.
		if(UserManager.getInstance().isLoggedIn() && AccountManager.getInstance(getApplicationContext()).getAccount() == null)
		{
			AccountManager.getInstance(getApplicationContext()).loadAccount();
		}
		// Views are bound here before the dialog and handler are created; register uses
		// registerDialog, so it must not run before onStart.
		initViews();
		registerDialog = new LoadingDialog(this);
		registerDialog.setMessage(com.assistant.icontrol.R.string.TiQiaRegistActivity_notice_registering);
		messageHandler = new RegistHandler(this);
		// A null or empty token also triggers loadAccount, independently of the check above.
		if(AccountManager.getInstance(getApplicationContext()).getToken() == null
				||"".equals(AccountManager.getInstance(getApplicationContext()).getToken()))
		{
			AccountManager.getInstance(getApplicationContext()).loadAccount();
		}

	}

	// Validates all registration fields and shows a toast for the first invalid one.
	static boolean checkInput(TiQiaRegistActivity activity) {
		// Each failing check shows its toast and returns false without looking at later fields.
		// The order is: e-mail empty, e-mail format, nickname empty, nickname characters, nickname
		// over 20 by StringUtils.getLength, password empty, password characters, password length,
		// referrer format, referrer equal to e-mail, missing birthday.
		boolean valid = false;
		if (activity.editText_tiqia_register_email.getText() != null
				&& !activity.editText_tiqia_register_email.getText().toString().trim().equals("")) {
			if (activity.emailPattern == null) {
				activity.emailPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
			}
			String email = activity.editText_tiqia_register_email.getText().toString().trim();
			if (!Pattern.compile(activity.emailPattern).matcher(email).matches()) {
				Toast.makeText(activity.getApplicationContext(),
						com.assistant.icontrol.R.string.TiQiaLoginActivity_notice_login_email_format_wrong, 2000).show();
			} else if (activity.editText_tiqia_register_nickName.getText() != null
					&& !activity.editText_tiqia_register_nickName.getText().toString().trim().equals("")) {
				String nickName = activity.editText_tiqia_register_nickName.getText().toString().trim();
				// The class accepts one or more characters outside ^ " ' | @ & ! %, so "bob"
				// passes and "bob!" fails.
				if (!nickName.matches("[^\\^\"^'^|^@^&^!^%]+")) {
					Toast.makeText(activity.getApplicationContext(),
							com.assistant.icontrol.R.string.TiQiaRegistActivity_notice_register_nickname_incorrect,
							2000).show();
				} else if (StringUtils.getLength(nickName) > 20) {
					Toast.makeText(activity.getApplicationContext(),
							com.assistant.icontrol.R.string.TiQiaRegistActivity_notice_register_nickname_too_long, 2000)
							.show();
				} else if (activity.editText_tiqia_register_password.getText() != null
						&& !activity.editText_tiqia_register_password.getText().toString().trim().equals("")) {
					// Password checks use the trimmed text. After the character test its length
					// must be 6 to 12, so "abc12" (5) fails and "abcdef" (6) passes.
					if (!activity.editText_tiqia_register_password.getText().toString().trim().matches("[^\\^\"^'^|^@^&^!^%]+")) {
						Toast.makeText(activity.getApplicationContext(),
								com.assistant.icontrol.R.string.TiQiaRegistActivity_notice_register_password_incorrect,
								2000).show();
					} else if (activity.editText_tiqia_register_password.getText().toString().trim().length() >= 6
							&& activity.editText_tiqia_register_password.getText().toString().trim().length() <= 12) {
						// An empty referrer skips the format test; emailPattern is already set
						// here because the e-mail branch ran first.
						if (activity.editText_tiqia_register_referrer.getText() != null
								&& !activity.editText_tiqia_register_referrer.getText().toString().trim().equals("")
								&& !activity.editText_tiqia_register_referrer.getText().toString().trim().matches(activity.emailPattern)) {
							Toast.makeText(activity.getApplicationContext(),
									com.assistant.icontrol.R.string.TiQiaLoginActivity_notice_login_referrer_email_format_wrong,
									2000).show();
						} else if (activity.editText_tiqia_register_referrer.getText() != null
								&& activity.editText_tiqia_register_referrer.getText().toString().trim()
										.equals(activity.editText_tiqia_register_email.getText().toString().trim())) {
							// Reached when the referrer equals the trimmed e-mail; an empty
							// referrer never matches, since the e-mail is known to be non-empty.
							Toast.makeText(activity.getApplicationContext(),
									com.assistant.icontrol.R.string.TiQiaRegistActivity_notice_register_user_cannot_be_same_as_referrer,
									2000).show();
						} else if (activity.birthday == null) {
							Toast.makeText(activity.getApplicationContext(),
									com.assistant.icontrol.R.string.txt_register_user_birthday_notice, 2000).show();
						} else {
							valid = true;
						}
					} else {
						Toast.makeText(activity.getApplicationContext(),
								com.assistant.icontrol.R.string.TiQiaRegistActivity_notice_register_password_length_incorrect,
								2000).show();
					}
				} else {
					Toast.makeText(activity.getApplicationContext(),
							com.assistant.icontrol.R.string.TiQiaLoginActivity_notice_login_password_null, 2000).show();
				}
			} else {
				Toast.makeText(activity.getApplicationContext(),
						com.assistant.icontrol.R.string.TiQiaRegistActivity_notice_register_nickname_null, 2000).show();
			}
		} else {
			Toast.makeText(activity.getApplicationContext(),
					com.assistant.icontrol.R.string.TiQiaLoginActivity_notice_login_email_null, 2000).show();
		}
		return valid;
	}

	/**
	 * Expects checkInput to have passed, because it sends birthday as is. Without a network it
	 * returns without showing the dialog or any message. Otherwise the dialog is shown and the
	 * trimmed e-mail, nickname and password go to AccountClient, with the e-mail and a fresh
	 * Message also given to RegistLoginCallback.
	 */
	static void register(TiQiaRegistActivity activity) {
		Logger.warn("TiQiaRegistActivity", "register.....................");
		AccountClient client = AccountClient.getInstance(activity.getApplicationContext());
		if (NetworkUtil.isNetworkAvailable()) {
			activity.registerDialog.show();
			Message message = new Message();
			Logger.debug("TiQiaRegistActivity", "login()...........01");
			String email = activity.editText_tiqia_register_email.getText().toString().trim();
			client.register(email, activity.editText_tiqia_register_nickName.getText().toString().trim(),
					activity.editText_tiqia_register_password.getText().toString().trim(), activity.birthday,
					activity.radiobtn_register_sex_male.isChecked() ? Gender.Male : Gender.Female,
					new RegistLoginCallback(activity, message, email));
		}
	}
	
}
