package com.elnotra.view.fragment;

import android.support.v4.app.Fragment;

/**
 * Host of the add-key steps: told which step fragment is showing.
 */
public interface StepListener
{
	void onStepChanged(Fragment curFragment);
}
