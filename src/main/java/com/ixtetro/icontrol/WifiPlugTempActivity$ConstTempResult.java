package com.ixtetro.icontrol;

import com.ixtetro.IJsonable;

/**
 * Result carried over the event bus. The activity accepts code 0 or 100 with a non-null bean.
 */
public class WifiPlugTempActivity$ConstTempResult implements IJsonable {

	int code;
	com.ixtetro.plug.data.PlugInfraredCommand constTempBean;
}
