/*
 * Shows the signed-in account and lets the user change the password, sex and birthday. When
 * UserManager reports assets enabled, it also shows coin totals and a remote income list with
 * share and charge actions. Password editing and base-info editing are separate modes, tracked by
 * passwordEditing and infoEditing, that can be open together. The done button and the assets block
 * are shared, so they are reset only once both modes are closed. submitEdit checks the open modes
 * and sends an edited clone of userInfo through AccountClient; refreshUser copies the edits into
 * userInfo, stores it with UserManager, closes both modes and redraws.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.billing.IABUtil;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.UserManager;
import com.elnotra.view.DialogViewShareCoins;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.RemoteIncomeAdapter;
import com.ixtetro.icontrol.entity.AccountEntity;
import com.ixtetro.icontrol.entity.Gender;
import com.ixtetro.icontrol.user.UserAssets;
import com.ixtetro.icontrol.net.AssetsClient;
import com.ixtetro.icontrol.net.AccountClient;
import com.ixtetro.icontrol.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityUser extends IControlBaseActivity
{

	/**
	 * Created and registered in onCreate only when the activity is not finishing, so it can stay
	 * null; onDestroy unregisters it only when set.
	 */
	private BroadcastReceiver assetsOverdueReceiver;

	/**
	 * Set in initViews, which is skipped on a finishing create, so onDestroy checks it for null
	 * before removing messages.
	 */
	Handler handler;

	/**
	 * A clone of UserManager's user taken in initViews, so edits do not reach the stored user
	 * until refreshUser passes this object to setUser.
	 */
	AccountEntity userInfo;

	/**
	 * Whatever the last getUserAssets call returned; when null, showUserAssets leaves the assets
	 * views untouched.
	 */
	UserAssets userAssets;

	LoadingDialog waitingDialog;

	private TextView titleView;

	private RelativeLayout leftButton;

	private RelativeLayout rightButton;

	private TextView nicknameView;

	private TextView emailView;

	View editPasswordLayout;

	/**
	 * True from showPasswordEdit until hidePasswordEdit; submitEdit checks the password fields
	 * only while it is set.
	 */
	boolean passwordEditing;

	EditText oldPasswordEdit;

	EditText newPasswordEdit;

	private TextView sexView;

	/**
	 * Read from the views in initViews so showUser can restore the normal colors after an unknown
	 * value was drawn in a fixed color.
	 */
	private ColorStateList sexDefaultColors;

	private ColorStateList birthdayDefaultColors;

	RadioGroup sexGroup;

	TextView birthdayView;

	private TextView goldCoinsView;

	private TextView silverCoinsView;

	private View assetsInfoView;

	private View headerView;

	private Button shareButton;

	private Button chargeButton;

	private ImageButton birthdayButton;

	Button passwordEditButton;

	private Button baseInfoEditButton;

	Button editDoneButton;

	/**
	 * Looked up only when assets are enabled and null otherwise, which is why every access first
	 * checks UserManager.isAssetsEnabled().
	 */
	View assetsLayout;

	/**
	 * True from enterInfoEditing until exitInfoEditing; submitEdit and refreshUser act on sex and
	 * birthday only while it is set.
	 */
	boolean infoEditing;

	/**
	 * Filled by submitEdit after the password checks pass and cleared by hidePasswordEdit.
	 */
	String oldPassword;

	String newPassword;

	String editSex;

	/**
	 * Null means the birthday was not changed; submitEdit and refreshUser then keep the stored
	 * birthday.
	 */
	Date editBirthday;

	ListView incomeListView;

	SimpleDateFormat dateFormat;

	public ActivityUser()
	{
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	}

	/**
	 * Closes password editing: puts back the edit text and PasswordEditListener, hides the input
	 * fields, and drops typed and cached passwords so the next opening starts empty.
	 */
	final void hidePasswordEdit()
	{
		passwordEditButton.setText(R.string.txt_user_edit_password);
		passwordEditButton.setOnClickListener(new PasswordEditListener(this));
		editPasswordLayout.setVisibility(View.GONE);
		// The done button and assets block are shared with info editing, so they are restored only
		// when that mode is closed too.
		if (!infoEditing)
		{
			editDoneButton.setVisibility(View.GONE);
			if (UserManager.isAssetsEnabled())
				assetsLayout.setVisibility(View.VISIBLE);
		}
		newPasswordEdit.setText("");
		oldPasswordEdit.setText("");
		passwordEditing = false;
		oldPassword = null;
		newPassword = null;
	}

	/**
	 * Shows the shared loading dialog and sends a coin share for the current user's id; the
	 * outcome goes to NetResultCallback.
	 */
	static void doShare(ActivityUser user, int goldCoins, int silverCoins,
			String email)
	{
		Logger.error("ActivityUser",
				"doShare.......分享..............  金币 " + goldCoins
						+ ",银币 " + silverCoins + ",email=" + email);
		// The loading dialog is created once and reused, here and in submitEdit.
		if (user.waitingDialog == null)
		{
			user.waitingDialog = new LoadingDialog(user);
			user.waitingDialog.setMessage(R.string.public_waiting);
		}
		if (!user.waitingDialog.isShowing())
			user.waitingDialog.show();
		AssetsClient.getInstance(user.getApplicationContext()).shareCoins(
				user.userInfo.getId(), email, goldCoins, silverCoins,
				new NetResultCallback(user));
	}

	/**
	 * Fills the profile views from an account; a null account changes nothing, and a missing email
	 * or nickname shows the text "ERROR".
	 */
	final void showUser(AccountEntity accountentity)
	{
		if (accountentity != null)
		{
			Logger.warn("ActivityUser",
					"showUser.............展示用户信息........user = ");
			if (accountentity.getEmail() != null)
				emailView.setText(accountentity.getEmail());
			else
				emailView.setText("ERROR");
			if (accountentity.getNickName() != null)
				nicknameView.setText(accountentity.getNickName());
			else
				nicknameView.setText("ERROR");
			Logger.warn("ActivityUser",
					(new StringBuilder())
							.append("showUser.............展示用户信息........user.sex = ")
							.append(accountentity.getSex()).toString());
			if (accountentity.getSex() != null
					&& !accountentity.getSex().equals(""))
			{
				// Only an exact "Male" shows as male; any other non-empty value, such as "male" or
				// "Female", shows as female.
				sexView.setText(accountentity.getSex().equals("Male") ? getString(R.string.txt_sex_male)
						: getString(R.string.txt_sex_female));
				sexView.setTextColor(sexDefaultColors);
			}
			else
			{
				Logger.error("ActivityUser",
						"showUser.............展示用户信息.......性别未知");
				sexView.setText(R.string.public_unknown);
				// Unknown values get a fixed color instead of the saved defaults, which are
				// restored once a value exists.
				sexView.setTextColor(-65536);
			}
			if (accountentity.getBirthday() != null)
			{
				birthdayView.setText(dateFormat.format(accountentity
						.getBirthday()));
				birthdayView.setTextColor(birthdayDefaultColors);
			}
			else
			{
				Logger.error("ActivityUser",
						"showUser.............展示用户信息.......生日未知");
				birthdayView.setText(R.string.public_unknown);
				birthdayView.setTextColor(-65536);
			}
			// Unlike the display check above, this test trims the sex. A blank-only sex therefore
			// displays as female but still counts as missing here, and a missing sex or birthday
			// opens info editing with the notice shown.
			if (accountentity.getSex() == null
					|| accountentity.getSex().trim().equals("")
					|| accountentity.getBirthday() == null)
			{
				Logger.warn("ActivityUser",
						"showUser........#####.....用户信息不完整，默认打开信息编辑");
				enterInfoEditing();
				findViewById(R.id.txtview_user_info_notice).setVisibility(
						View.VISIBLE);
			} else
			{
				Logger.error("ActivityUser",
						"showUser........#####.....用户信息提示：关");
				findViewById(R.id.txtview_user_info_notice).setVisibility(
						View.GONE);
			}
			Logger.debug("ActivityUser", "showUser........#####.....END");
		}
	}

	/**
	 * Opens base-info editing: swaps the plain sex text for the radio group, preselects the stored
	 * sex, shows the birthday picker and the done button, and hides the assets block.
	 */
	final void enterInfoEditing()
	{
		infoEditing = true;
		baseInfoEditButton.setText(R.string.public_cancel);
		baseInfoEditButton.setOnClickListener(new BaseInfoCancelListener(this));
		sexView.setVisibility(View.GONE);
		sexGroup.setVisibility(View.VISIBLE);
		Logger.error("ActivityUser", (new StringBuilder())
				.append("in_editing_user_info......sex = ")
				.append(userInfo.getSex()).toString());
		if (userInfo != null && userInfo.getSex() != null)
		{
			// Case and surrounding spaces are ignored, so " male " selects Male; anything else
			// selects Female. A null sex skips the block, and no radio button is checked here.
			Gender gender = userInfo.getSex().toUpperCase().trim()
					.equals("MALE") ? Gender.Male : Gender.Female;
			switch (gender)
			{
			default:
				((RadioButton) sexGroup
						.findViewById(R.id.radiobtn_user_sex_male))
						.setChecked(true);
				break;

			case Female:
				((RadioButton) sexGroup
						.findViewById(R.id.radiobtn_user_sex_female))
						.setChecked(true);
				break;
			}
		}
		birthdayButton.setVisibility(View.VISIBLE);
		// The done listener is attached only when the button becomes visible, so opening this mode
		// while password editing is open keeps the existing listener.
		if (editDoneButton.getVisibility() != View.VISIBLE)
		{
			editDoneButton.setVisibility(View.VISIBLE);
			editDoneButton.setOnClickListener(new EditDoneListener(this));
		}
		birthdayButton.setOnClickListener(new BirthdayPickListener(this));
		if (UserManager.isAssetsEnabled())
			assetsLayout.setVisibility(View.GONE);
	}

	/**
	 * Applies confirmed edits to userInfo, stores it with UserManager, closes the open modes and
	 * redraws.
	 */
	static void refreshUser(ActivityUser user)
	{
		Logger.debug("ActivityUser", "refrashUser........修改成功后，刷新展示...");
		// Edits are copied before hidePasswordEdit and exitInfoEditing run, because those methods
		// clear newPassword, editSex and editBirthday.
		if (user.passwordEditing && user.newPassword != null)
			user.userInfo.setPassword(user.newPassword);
		if (user.infoEditing)
		{
			if (user.editBirthday != null)
				user.userInfo.setBirthday(user.editBirthday);
			if (user.editSex != null)
				user.userInfo.setSex(user.editSex);
		}
		UserManager.getInstance().setUser(user.userInfo);
		if (user.passwordEditing)
			user.hidePasswordEdit();
		if (user.infoEditing)
			user.exitInfoEditing();
		// If sex or birthday is still missing after the update, showUser opens info editing again.
		user.showUser(user.userInfo);
	}

	/**
	 * Reverse of enterInfoEditing. It restores the plain sex text and the edit button, and it
	 * clears the picked sex and birthday.
	 */
	final void exitInfoEditing()
	{
		sexGroup.setVisibility(View.GONE);
		birthdayButton.setVisibility(View.GONE);
		sexView.setVisibility(View.VISIBLE);
		baseInfoEditButton.setText(R.string.public_edit);
		baseInfoEditButton.setOnClickListener(new InfoEditClickListener(this));
		if (!passwordEditing)
		{
			editDoneButton.setVisibility(View.GONE);
			if (UserManager.isAssetsEnabled())
				assetsLayout.setVisibility(View.VISIBLE);
		}
		infoEditing = false;
		editBirthday = null;
		editSex = null;
	}

	final void requestUserAssets()
	{
		// The result replaces userAssets right away and may be null; UserAssetsCallback receives
		// whatever the request delivers later.
		userAssets = UserManager.getInstance().getUserAssets(new UserAssetsCallback(this));
	}

	/**
	 * Opens password editing and mirrors enterInfoEditing for the shared done button and assets
	 * block.
	 */
	static void showPasswordEdit(ActivityUser user)
	{
		user.passwordEditing = true;
		user.passwordEditButton.setText(R.string.public_cancel);
		user.passwordEditButton.setOnClickListener(new CancelPasswordListener(
				user));
		user.editPasswordLayout.setVisibility(View.VISIBLE);
		if (user.editDoneButton.getVisibility() != View.VISIBLE)
		{
			user.editDoneButton.setVisibility(View.VISIBLE);
			user.editDoneButton
					.setOnClickListener(new EditDoneListener(user));
		}
		if (UserManager.isAssetsEnabled())
			user.assetsLayout.setVisibility(View.GONE);
	}

	/**
	 * Draws coin counts with an "x" prefix, for example 25 gold coins as "x25", and wires the
	 * income and share clicks. It does nothing while userAssets is null.
	 */
	final void showUserAssets()
	{
		if (userAssets != null)
		{
			goldCoinsView.setText((new StringBuilder()).append("x")
					.append(userAssets.getGold_coins()).toString());
			silverCoinsView.setText((new StringBuilder()).append("x")
					.append(userAssets.getSilver_coins()).toString());
			if (userAssets.getRemoteIncomes() != null
					&& userAssets.getRemoteIncomes().size() != 0)
			{
				Logger.verbose(
						"ActivityUser",
						(new StringBuilder())
								.append("showUserAssets............mUserAssets.getRemoteIncomes().size = ")
								.append(userAssets.getRemoteIncomes().size())
								.toString());
				RemoteIncomeAdapter incomesadapter = new RemoteIncomeAdapter(
						getApplicationContext(), userAssets.getRemoteIncomes());
				incomeListView.setAdapter(incomesadapter);
				android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams) incomeListView
						.getLayoutParams();
				// The list is sized to fit every row without scrolling: 3 incomes give a height of
				// three times the pixel value of 40dp.
				layoutparams.height = ScreenAdapter.dp2px(
						getApplicationContext(), 40F)
						* userAssets.getRemoteIncomes().size();
				incomeListView.setLayoutParams(layoutparams);
				// The click target depends on whether any income exists: IncomeClickListener when
				// there are incomes, NoIncomeClickListener when there are none.
				assetsInfoView.setOnClickListener(new IncomeClickListener(this));
			} else
			{
				Logger.error("ActivityUser",
						"showUserAssets............mUserAssets.getRemoteIncomes()==null||this.mUserAssets.getRemoteIncomes().size()==0");
				assetsInfoView
						.setOnClickListener(new NoIncomeClickListener(this));
			}
			shareButton.setOnClickListener(new ShareClickListener2(this));
		}
	}

	/**
	 * Checks the open modes and, only if every check passes, shows the loading dialog and sends
	 * the changes. A failed check shows a toast and sends nothing.
	 */
	static void submitEdit(ActivityUser user)
	{
		Logger.debug("ActivityUser", "submitEdit.......提交修改.....");
		boolean valid;
		// stops at the first field that fails validation, leaving valid false
		check:
		{
			if (user.passwordEditing)
			{
				Logger.error("ActivityUser",
						"checkEdit......验证编辑.....修改密码中");
				if (user.oldPasswordEdit == null
						|| user.oldPasswordEdit.getText().toString().trim()
								.equals(""))
				{
					Toast.makeText(user.getApplicationContext(),
							R.string.txt_user_pw_input_error, Toast.LENGTH_SHORT).show();
					valid = false;
					break check;
				}
				user.oldPassword = user.oldPasswordEdit.getText().toString()
						.trim();
				if (user.newPasswordEdit.getText() == null
						|| user.newPasswordEdit.getText().toString().trim()
								.equals(""))
				{
					Toast.makeText(
							user.getApplicationContext(),
							R.string.TiQiaLoginActivity_notice_login_password_null,
							2000).show();
					valid = false;
					break check;
				}
				// The character class rejects any of ^ " ' | @ & ! % anywhere in the trimmed new
				// password; every other character is allowed.
				if (!user.newPasswordEdit.getText().toString().trim()
						.matches("[^\\^\"^'^|^@^&^!^%]+"))
				{
					Toast.makeText(
							user.getApplicationContext(),
							R.string.TiQiaRegistActivity_notice_register_password_incorrect,
							2000).show();
					valid = false;
					break check;
				}
				// The trimmed length must be 6 to 12, so "abc12" (5) and a 13-character value both
				// fail.
				if (user.newPasswordEdit.getText().toString().trim().length() < 6
						|| user.newPasswordEdit.getText().toString().trim()
								.length() > 12)
				{
					Toast.makeText(
							user.getApplicationContext(),
							R.string.TiQiaRegistActivity_notice_register_password_length_incorrect,
							2000).show();
					valid = false;
					break check;
				}
				user.newPassword = user.newPasswordEdit.getText().toString()
						.trim();
			} else
			{
				Logger.verbose("ActivityUser",
						"checkEdit......验证编辑.....未修改密码");
			}
			if (user.infoEditing)
			{
				Logger.error("ActivityUser",
						"checkEdit......验证编辑.....用户信息编辑中");
				// If no radio button is checked, the id is not the male id, so "Female" is chosen.
				user.editSex = user.sexGroup.getCheckedRadioButtonId() == R.id.radiobtn_user_sex_male ? "Male"
						: "Female";
				// A birthday is required only when none is stored; an already stored birthday lets
				// the user leave it unchanged.
				if (user.userInfo.getBirthday() == null
						&& user.editBirthday == null)
				{
					Toast.makeText(user.getApplicationContext(),
							R.string.txt_register_user_birthday_notice, Toast.LENGTH_SHORT)
							.show();
					valid = false;
					break check;
				}
			} else
			{
				Logger.verbose("ActivityUser",
						"checkEdit......验证编辑.....未编辑用户信息");
			}
			Logger.debug("ActivityUser",
					"checkEdit......验证编辑....edit_sex = " + user.editSex
							+ ",edit_birthday = " + user.editBirthday);
			valid = true;
		}
		if (valid)
		{
			if (user.waitingDialog == null)
			{
				user.waitingDialog = new LoadingDialog(user);
				user.waitingDialog.setMessage(R.string.public_waiting);
			}
			if (!user.waitingDialog.isShowing())
				user.waitingDialog.show();
			Logger.debug("ActivityUser",
					"submitEdit.....提交修改...edit_sex = " + user.editSex
							+ ",edit_birthday = " + user.editBirthday);
			// The clone carries the edits to the server so that userInfo stays as it was until
			// refreshUser applies them.
			AccountEntity editedUser = user.userInfo.clone();
			editedUser.setNew_password(user.newPassword);
			editedUser.setPassword(user.oldPassword);
			editedUser.setSex(user.editSex);
			if (user.editBirthday != null)
				editedUser.setBirthday(user.editBirthday);
			Logger.debug("ActivityUser", "submitEdit.......提交修改.....user -> ");
			AccountClient.getInstance(user.getApplicationContext()).updateUser(
					editedUser, new UpdateUserCallback(user));
		}
	}

	/**
	 * Builds a share dialog around the current userAssets; confirming hands the dialog view to
	 * ShareCoinsConfirmListener.
	 */
	static void showShareCoinsDialog(ActivityUser user)
	{
		DialogBuilder builder = new DialogBuilder(user);
		builder.setTitleRes(R.string.user_share_coins_title);
		DialogViewShareCoins coins = new DialogViewShareCoins(
				user.getApplicationContext(), user.userAssets);
		builder.setCustomView(coins);
		builder.setPositiveButtonRes(R.string.public_ok,
				new ShareCoinsConfirmListener(user, coins));
		builder.setNegativeButtonRes(R.string.public_cancel,
				new ShareCoinsCancelListener(user));
		builder.create().show();
	}

	@Override
	protected final void initViews()
	{
		handler = new UserActivityHandler(this);
		headerView = findViewById(R.id.layout_header);
		android.view.ViewGroup.LayoutParams layoutparams = headerView
				.getLayoutParams();
		// The header is three and a half layout cells tall, computed in integers: a cell width of
		// 91 gives 7 × 91 / 2 = 318.
		layoutparams.height = 7 * ScreenAdapter.getInstance(
				getApplicationContext()).getLayoutCellWidth() / 2;
		headerView.setLayoutParams(layoutparams);
		titleView = (TextView) findViewById(R.id.txtview_title);
		titleView.setSelected(true);
		leftButton = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		leftButton.setOnClickListener(new LeftButtonClickListener(this));
		rightButton = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
		rightButton.setOnClickListener(new LogoutClickListener(this));
		emailView = (TextView) findViewById(R.id.txtview_user_email);
		nicknameView = (TextView) findViewById(R.id.txtview_user_nickname);
		editPasswordLayout = findViewById(R.id.rlayout_user_edit_password);
		oldPasswordEdit = (EditText) findViewById(R.id.edittext_user_old_password);
		newPasswordEdit = (EditText) findViewById(R.id.edittext_user_new_password);
		sexView = (TextView) findViewById(R.id.txtview_user_sex);
		sexDefaultColors = sexView.getTextColors();
		sexGroup = (RadioGroup) findViewById(R.id.radiogroup_user_sex_select);
		birthdayView = (TextView) findViewById(R.id.txtview_user_birthday);
		birthdayDefaultColors = birthdayView.getTextColors();
		birthdayButton = (ImageButton) findViewById(R.id.imgbtn_user_select_birthday);
		passwordEditButton = (Button) findViewById(R.id.btn_user_password_edit);
		baseInfoEditButton = (Button) findViewById(R.id.btn_user_base_info_edit);
		editDoneButton = (Button) findViewById(R.id.btn_user_edit_done);
		passwordEditButton.setOnClickListener(new PasswordEditListener(this));
		baseInfoEditButton.setOnClickListener(new InfoEditClickListener(this));
		// Works on a copy so that unsaved edits never change the user held by UserManager.
		userInfo = UserManager.getInstance().getUser().clone();
		// With assets disabled, the assets views are never looked up and stay null.
		if (!UserManager.isAssetsEnabled())
			findViewById(R.id.rlayout_user_assets).setVisibility(View.GONE);
		else
		{
			assetsLayout = findViewById(R.id.rlayout_user_assets);
			assetsLayout.setVisibility(View.VISIBLE);
			goldCoinsView = (TextView) findViewById(R.id.txtview_gold_coins);
			silverCoinsView = (TextView) findViewById(R.id.txtview_silver_coins);
			shareButton = (Button) findViewById(R.id.btn_user_assets_share);
			chargeButton = (Button) findViewById(R.id.btn_user_assets_charge);
			chargeButton.setOnClickListener(new ChargeClickListener(this));
			assetsInfoView = findViewById(R.id.rlayout_user_assets_info);
			incomeListView = (ListView) findViewById(R.id.listview_user_diy_remote_income);
			// showUserAssets runs straight after the request, so it draws only what getUserAssets
			// returned right away.
			requestUserAssets();
			showUserAssets();
		}
		showUser(userInfo);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// With assets enabled, IABUtil gets the result first; the base class sees it only if
		// IABUtil returns false.
		if (UserManager.isAssetsEnabled()
				&& IABUtil.getInstance().handleActivityResult(requestCode, resultCode, data))
			Logger.debug("ActivityUser", "onActivityResult handled by IABUtil.");
		else
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		Logger.verbose("ActivityUser",
				(new StringBuilder())
						.append("ActivityUser..........onCreate....")
						.append(toString()).toString());
		super.onCreate(bundle);
		// When finishing is set, no layout, views or receiver are set up. onDestroy checks the
		// receiver for null.
		if (!finishing)
		{
			tag = "ActivityUser";
			requestWindowFeature(1);
			setContentView(R.layout.activity_user);
			initViews();
			// Listens for the "action_user_assets_overdue" broadcast for as long as this activity
			// lives; it is unregistered in onDestroy.
			assetsOverdueReceiver = new AssetsOverdueReceiver(this);
			IntentFilter intentfilter = new IntentFilter();
			intentfilter
					.addAction("action_user_assets_overdue");
			registerReceiver(assetsOverdueReceiver, intentfilter);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Logger.warn("ActivityUser", "ActivityUser....onDestroy..");
		if (handler != null)
		{
			// Pending messages of these three kinds are dropped so the handler does not act on a
			// destroyed activity.
			handler.removeMessages(1105);
			handler.removeMessages(1107);
			handler.removeMessages(1106);
		}
		if (assetsOverdueReceiver != null)
			unregisterReceiver(assetsOverdueReceiver);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		Logger.info("ActivityUser", "ActivityUser....onPause..");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// refreshState runs on every resume, not only after onCreate.
		refreshState();
		Logger.debug("ActivityUser",
				(new StringBuilder())
						.append("onResume...................................................this = ")
						.append(this).toString());
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		Logger.info("ActivityUser", "ActivityUser....onStop..");
	}
}
