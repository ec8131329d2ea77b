package com.elnotra.view.fragment;

import android.support.v4.app.Fragment;

/**
 * Shows which step of adding a key is current.
 */
public abstract class BaseKeyStepsFragment extends Fragment
{
	public abstract void setCurrentStep(Fragment curFragment);
}
