/*
 * Checks the scene name and the chosen picture of an AddSceneActivity when save is tapped, then
 * opens a confirmation dialog that previews the new scene. It reads state that other listeners
 * fill in on the same activity: pendingView and sceneBitmap are set by
 * SceneImageItemClickListener, and the name comes from sceneNameEdit. The checks run in a fixed
 * order, and only the first one that fails shows a toast. The dialog's OK and cancel buttons get
 * NewSceneConfirmClickListener and NewSceneCancelClickListener, and each is given this listener so
 * it can reach the activity.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.entity.DialogBuilder;
import com.ixtetro.icontrol.util.Logger;

final class AddSceneSaveClickListener implements View.OnClickListener{
	
	final AddSceneActivity activity;

	private AddSceneSaveClickListener(AddSceneActivity activity) {
		this.activity = activity;
	}

	// Package-visible entry to the private constructor
	AddSceneSaveClickListener(AddSceneActivity activity, byte ignored) {
		this(activity);
	}
	
	@Override
	public final void onClick(View v) {
		// Focus is cleared and the soft keyboard hidden before any check, so the keyboard closes
		// whether validation passes or fails.
		activity.addButton.clearFocus();
		final InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(
				activity.sceneNameEdit.getWindowToken(), 0);

		Logger.debug("BaseActivity",
				"sceneName_EditText.getText() = "
						+ activity.sceneNameEdit.getText().toString());

		// A blank name such as "   " trims to the empty string, so it is rejected here before the
		// pattern check runs.
		if (activity.sceneNameEdit.getText().toString().trim()
				.equals("")) {
			Toast.makeText(
					activity,
					R.string.AddSceneActivity_havnt_input_scene_name,
					2000).show();
		} else if (!activity.sceneNameEdit.getText().toString()
				.trim()
				.matches("[^\\^\"^'^|^@^&^!^%]+")) {
			// The pattern needs at least one character and rejects ^, ", ', |, @, &, ! and %, so a
			// trimmed name like "TV&Movie" ends up here.
			Toast.makeText(activity,
					R.string.AddSceneActivity_input_error, 2000)
					.show();
		}

		else if (activity.pendingView == null) {
			// pendingView stays null until a picture is tapped in the image grid.
			Toast.makeText(activity,
					R.string.AddSceneActivity_havnt_select_img, 2000)
					.show();
		}
		// 弹出确认添加的对话框
		else {
			DialogBuilder builder = new DialogBuilder(
					activity);
			builder.setTitleRes(R.string.AddSceneActivity_new_scene);
			ConfirmNewSceneView newSceneLayout = new ConfirmNewSceneView(
					activity, null);
			// The template layout is inflated only to borrow the layout params of its image and
			// name views; the dialog itself shows newly built views that reuse those params.
			RelativeLayout customContent = (RelativeLayout) activity
					.getLayoutInflater().inflate(
							R.layout.cofirm_new_scene_layout,
							null);
			ViewGroup.LayoutParams imgViewPara = customContent
					.findViewById(R.id.ImgView_newsceneImg)
					.getLayoutParams();
			ViewGroup.LayoutParams txtViewPara = customContent
					.findViewById(R.id.txtView_newsceneName)
					.getLayoutParams();

			activity.pendingView.getTag();

			ImageView imgView = new ImageView(
					activity);
			imgView.setLayoutParams(imgViewPara);
			imgView.setImageBitmap(activity.sceneBitmap);
			imgView.setId(R.id.ImgView_newsceneImg);
			newSceneLayout.addView(imgView);

			TextView txtView = new TextView(activity);
			txtView.setLayoutParams(txtViewPara);
			// The preview shows the trimmed name, the same text that passed the checks above.
			txtView.setText(activity.sceneNameEdit.getText()
					.toString().trim());
			newSceneLayout.addView(txtView);

			builder.setCustomView(newSceneLayout);
			builder.setPositiveButtonRes(
					R.string.public_ok,
					new NewSceneConfirmClickListener(this));

			builder.setNegativeButtonRes(
					R.string.public_cancel,
					new NewSceneCancelClickListener(this));

			builder.create().show();
		}

	}
}
