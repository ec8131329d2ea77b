/*
 * Search button handler for the type-select fragment. It validates the trimmed text in the search
 * box and opens RemotesLibActivity with that text as keywords. It also passes along the host's
 * scene id and add-for-plug flag.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.util.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//搜索按钮点击监听
final class SearchClickListener3 implements View.OnClickListener
{
	SearchClickListener3(IrMachineTypeSelectFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	final IrMachineTypeSelectFragment fragment;

	@Override
	public final void onClick(View v) 
	{
		Editable text = fragment.searchInput.getText();
		// Empty or blank text skips validation and still opens the library, with an empty keyword
		// after trimming.
		if (text != null && text.toString().trim().length() > 0) 
		{
			// The negated class accepts one or more characters, none of them ^ " ' | @ & ! %. For
			// example, "tv remote" passes, while "tv&dvd" fails and shows the input-error toast
			// without searching.
			Pattern pattern = Pattern
					.compile("[^\\^\"^'^|^@^&^!^%]+");
			String trimedText = text.toString().trim();
			Matcher matcher = pattern.matcher(trimedText);
			if (!matcher.matches()) {

				Toast.makeText(
						fragment.getActivity().getApplicationContext(),
						R.string.SceneActivity_notice_rename_scene_input_error,
						Toast.LENGTH_SHORT).show();

				return;
			}
		}

		Logger.warn("IrMachineTypeSelectFragment",
				"点击搜索..........新的关键词  -> " + text.toString());

		// 1. 打开“在线遥控器库”
		Intent redirectIntent = new Intent(fragment.getActivity(),
				RemotesLibActivity.class);

		String sceneId = fragment.getActivity().getIntent()
				.getStringExtra("intent_params_scene_id");

		Logger.error("IrMachineTypeSelectFragment",
				"btn_remote_search..........onClick.............要添加到的场景id = "
						+ sceneId);

		redirectIntent.putExtra("intent_params_scene_id", sceneId);
		// 用于判断是否在点击“添加插座”之后的跳转
		redirectIntent.putExtra("intent_params_add_ac_for_plug",
				fragment.getActivity().getIntent().getBooleanExtra(
						"intent_params_add_ac_for_plug", false));
		redirectIntent.putExtra("intent_params_keywords", text
				.toString().trim());
		fragment.startActivity(redirectIntent);
	}
}
