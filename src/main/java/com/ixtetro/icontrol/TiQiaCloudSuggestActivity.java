/*
 * Feedback form where the user enters a title, details and a kind, then submits them. initViews
 * attaches the submit, text-change and spinner listeners and fills the spinner with three kind
 * labels. checkInput enforces the length limits and shows a toast naming the failing field.
 * submitSuggest shows the loading dialog, builds a SuggestEntity from the trimmed fields, user id,
 * device model and app version, and runs SubmitSuggestTask on configLoader.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.util.UserManager;
import com.elnotra.view.LoadingDialog;
import com.ixtetro.icontrol.entity.SuggestEntity;
import com.ixtetro.icontrol.net.SuggestService;
import com.ixtetro.icontrol.util.DeviceInfo;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.ixtetro_cloud_suggest_layout)
public class TiQiaCloudSuggestActivity extends IControlBaseActivity {
	
	EditText titleEdit;
	
	EditText detailsEdit;
	
	Spinner kindSpinner;
	
	TextView detailsInfoText;
	
	LoadingDialog submitDialog;
	
	private Button		  submitButton;//提交按钮
	
	View noticeView;
	
	Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (finishing) {}
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// Views, listeners and the dialog are set up on the first start only; the handler is
		// rebuilt each time the activity comes back.
		if (titleEdit == null) {
			initViews();
		}
		
		handler = new SuggestResultHandler(this);
	}
	
	@Override
	protected final void initViews() {
		noticeView = findViewById(R.id.rlayout_notice);
		
		// Created once and reused by submitSuggest, with the "submitting" message set up front.
		submitDialog = new LoadingDialog(this);
		submitDialog.setMessage(R.string.public_submiting);
		
		submitButton = (Button) findViewById(R.id.btn_tiqia_cloud_suggest);
		submitButton.setOnClickListener(new SubmitClickListener(this));
		titleEdit = (EditText) findViewById(R.id.edittext_tiqia_cloud_suggest_tittle);
		detailsEdit = (EditText) findViewById(R.id.edittext_tiqia_cloud_suggest_details);
		detailsInfoText = (TextView) findViewById(R.id.txtview_tiqia_cloud_suggest_details_inputing_info);
		detailsEdit.addTextChangedListener(new DetailsTextWatcher(this));
		kindSpinner = (Spinner) findViewById(R.id.spinner_tiqia_cloud_suggest_kind);
		
		// Spinner positions 0, 1 and 2 map to types 0, 1 and 3; there is no type 2. This order
		// must match the array in submitSuggest.
		int suggest_type[] = {0, 1, 3};
		String spinners[] = new String[suggest_type.length];
		for (int i = 0; i < spinners.length; i++) {
			// Stays empty if a type in the array has no matching case.
			String title = "";
			switch (suggest_type[i]) {
			case 3:
				title = getString(R.string.TiQiaCloudSuggestActivity_suggest_type_other);
				break;
			case 0:
				title = getString(R.string.TiQiaCloudSuggestActivity_suggest_type_improve_ctr);
				break;
			case 1:
				title = getString(R.string.TiQiaCloudSuggestActivity_suggest_type_request_infrared);
				break;
			}
			spinners[i] = title;
		}
		NoHintSpinnerAdapter dataAdapter = new NoHintSpinnerAdapter(this, spinners);
		dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		kindSpinner.setAdapter(dataAdapter);
		kindSpinner.setOnItemSelectedListener(new KindItemSelectedListener(this, suggest_type));
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	// 标题需 5~20 个字符，详情需 10~300 个字符
	boolean checkInput() {
		// The title is checked first; if it fails, only the title toast shows and the details are
		// not checked. Lengths count untrimmed text, so "  abc  " (7 chars) passes the 5–20 title
		// range, and submitSuggest then sends "abc".
		boolean valid = false;
		if (titleEdit.getText().toString() != null && !titleEdit.getText().toString().trim().equals("")
				&& titleEdit.getText().toString().length() <= 20 && titleEdit.getText().toString().length() >= 5) {
			if (detailsEdit.getText().toString() != null && !detailsEdit.getText().toString().trim().equals("")
					&& detailsEdit.getText().toString().length() <= 300 && detailsEdit.getText().toString().length() >= 10) {
				valid = true;
			} else {
				Toast.makeText(getApplicationContext(),
						R.string.TiQiaCloudSuggestActivity_suggest_check_detail, 1000).show();
			}
		} else {
			Toast.makeText(getApplicationContext(),
					R.string.TiQiaCloudSuggestActivity_suggest_check_tittle, 1000).show();
		}
		return valid;
	}

	void submitSuggest() {
		SuggestService service = SuggestService.getInstance(getApplicationContext());
		submitDialog.show();
		SuggestEntity suggest = new SuggestEntity();
		suggest.setTittle(titleEdit.getText().toString().trim());
		suggest.setDetails(detailsEdit.getText().toString().trim());
		// The result of getUser() is used directly, so submitting requires a current user.
		suggest.setUserId(UserManager.getInstance().getUser().getId());
		// Maps the spinner position (0–2) to the suggest type (0, 1, 3).
		suggest.setSuggestType(new int[] {0, 1, 3}[kindSpinner.getSelectedItemPosition()]);
		suggest.setDev(DeviceInfo.getModel());
		suggest.setApp_version(app.getAppVersion());
		// The dialog is already showing when the task is queued on configLoader.
		configLoader.execute(new SubmitSuggestTask(this, service, suggest));
	}
}
