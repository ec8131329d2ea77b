package com.elnotra.ott;

/**
 * 应用分类: the store's categories by their server id ("category" holds "id,..."); ALL lists every app.
 */
public enum AppCategory {
	ALL(0, "All"),
	VIDEO(1, "Video"),
	LIFE(2, "Life"),
	GAME(3, "Games"),
	EDUCATION(4, "Education"),
	TOOL(5, "Tools");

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
