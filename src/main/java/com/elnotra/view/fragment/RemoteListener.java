package com.elnotra.view.fragment;

import com.ixtetro.icontrol.entity.remote.Remote;

/**
 * Host of the add-key steps: a remote was picked, its keys are to be listed.
 */
public interface RemoteListener
{
	void showRemoteSetup(Remote curRemote);
}
