/*
 * The fixed set of built-in skins, each with a numeric id, a display name and a preview url.
 */
package com.elnotra.ott;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;

public enum SkinType {	
	/**
	 * Names are read from string resources once, when the enum class is first loaded, so the
	 * application context must already exist and later locale changes are not picked up.
	 */
	IXTETRO_BACKGROUND(0, IControlApplication.getAppContext().getString(R.string.skin_ykjl), "http://203.0.113.10/Example_skinshop/example/skin_example.jpg" ),
	WATER_COLOR(1, IControlApplication.getAppContext().getString(R.string.skin_scsj), "http://203.0.113.10/Example_skinshop/skinlogo/2.jpg"),
	EUROPE_LANDSCAPE(2, IControlApplication.getAppContext().getString(R.string.skin_ozfj), "http://203.0.113.10/Example_skinshop/eulogo/1.jpg");
	
	private String name = "";
	
	private String url = "";
	
	private int id = 0;
	
	private SkinType(int id, String name, String url) {
		this.id = id;
		this.name = name;
		this.url = url;
	}
	
	/**
	 * Linear search by id that falls back to the first skin for an unknown id, for example
	 * fromId(5) returns IXTETRO_BACKGROUND.
	 */
	public static SkinType fromId(int id) {
		for (SkinType t : SkinType.values()) {
			if (t.getId() == id)
				return t;
		}
		return IXTETRO_BACKGROUND;
	}
	
	public String getName() {
		return name;
	}
	
	public String getUrl() {
		return url;
	}
	
	public int getId() {
		return id;
	}
}
