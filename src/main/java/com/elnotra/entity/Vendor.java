package com.elnotra.entity;

/**
 * The phone maker or partner a build of the app is made for (IControlApplication.appBrand). It
 * picks the splash, the preferred IR emitters and which pages are shown.
 */
public enum Vendor {
	IXTETRO,
	FITPRO,
	OPPO,
	ZTE,
	ZTE_STARONE,
	ZTE_STARPLUS,
	TYD,
	TCL,
	LENOVO,
	CW,
	ABOV,
	REMOTE_ASSISTANT
}
