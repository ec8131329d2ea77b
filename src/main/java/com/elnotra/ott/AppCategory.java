package com.elnotra.ott;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;

/**
 * 应用分类: the store's categories by their server id ("category" holds "id,..."); ALL lists every app.
 * SEARCH, last in the store's category menu, opens the search by name instead.
 */
public enum AppCategory {
	ALL(0, IControlApplication.getAppContext().getString(R.string.app_category_all)),
	VIDEO(1, IControlApplication.getAppContext().getString(R.string.app_category_video)),
	LIFE(2, IControlApplication.getAppContext().getString(R.string.app_category_life)),
	GAME(3, IControlApplication.getAppContext().getString(R.string.app_category_game)),
	EDUCATION(4, IControlApplication.getAppContext().getString(R.string.app_category_education)),
	TOOL(5, IControlApplication.getAppContext().getString(R.string.app_category_tool)),
	SEARCH(-1, IControlApplication.getAppContext().getString(R.string.app_category_search));

	private final int id;
	private final String title;

	AppCategory(int id, String title) {
		this.id = id;
		this.title = title;
	}

	public final int getId() {
		return id;
	}

	public final String getTitle() {
		return title;
	}

	/**
	 * @return 编号对应的分类, 未知编号为ALL
	 */
	public static AppCategory fromId(int id) {
		for (AppCategory category : values()) {
			if (category.id == id) {
				return category;
			}
		}
		return ALL;
	}
}
