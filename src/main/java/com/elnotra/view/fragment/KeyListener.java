package com.elnotra.view.fragment;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

/**
 * Host of the add-key steps: a key of the picked remote was chosen, it is to be configured.
 */
public interface KeyListener
{
	void showKeyFragment(Remote remote, RemoteKey key);
}
