/*
 * Shows a text description, falling back to "..." when the text is null or empty. The text given
 * to the constructor is also stored in the arguments under "desc", and onCreateView reads it from
 * there when the field is unset.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.assistant.icontrol.R;

public final class DescriptionFragment extends Fragment {
	private String desc;
	private TextView txtDesc;

	public DescriptionFragment() {
	}

	public DescriptionFragment(String desc) {
		this.desc = desc;
		Bundle args = new Bundle();
		args.putString("desc", desc);
		setArguments(args);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup viewgroup, Bundle bundle) {
		// A fragment the system restored has only its arguments.
		if (desc == null) {
			desc = getArguments().getString("desc");
		}
		View view = inflater.inflate(R.layout.fragment_desc, null);
		txtDesc = (TextView) view
				.findViewById(R.id.txt_fragment_desc);
		if (desc != null && !desc.equals("")) {
			txtDesc.setText(desc);
		} else {
			txtDesc.setText("...");
		}

		return view;
	}
}
