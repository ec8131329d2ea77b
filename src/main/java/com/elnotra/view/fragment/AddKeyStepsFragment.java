package com.elnotra.view.fragment;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.assistant.icontrol.R;

import org.androidannotations.annotations.EFragment;

/**
 * The step indicator: level 1 pick a remote, 2 pick its key, 3 configure the new key.
 */
@EFragment(R.layout.fragment_addkey_steps)
public class AddKeyStepsFragment extends BaseKeyStepsFragment
{
	ImageView stateImageView;

	@Override
	public void setCurrentStep(Fragment curFragment)
	{
		if (stateImageView == null)
		{
			return;
		}
		int step = 1;
		if (curFragment instanceof AddKeySelectFragment)
		{
			step = 2;
		}
		else if (curFragment instanceof AddKeyBaseFragment)
		{
			step = 3;
		}
		stateImageView.setImageLevel(step);
	}
}
